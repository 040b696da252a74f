// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements Entity {
    private Location location;

    public Player(String name, Collection<String> permissions, Location location) {
        super(name, permissions);
        this.location = location;
    }

    public Location getLocation() { return location; }
    /**
     * Inventories are not modelled, so closing one does nothing; spigot() returns this player
     * rather than Bukkit's Player.Spigot.
     */
    public void closeInventory() { }
    public Player spigot() { return this; }

    public void teleport(Location to) {
        location = to;
        System.out.println("[" + getName() + "] teleported to " + to);
    }

    public void sendMessage(BaseComponent component) {
        Object hover = ((Text) component.getHoverEvent().getContents().get(0)).getValue();
        sendMessage(component.toPlainText() + " (hover: " + BaseComponent.toPlainText((BaseComponent[]) hover)
                + ") (click: " + component.getClickEvent().getValue() + ")");
    }
}
