/*
 * Makes chat from either side of a control pair private: the public message is cancelled and a
 * copy tagged [Control] goes only to the speaker and their partner.
 */
package Events;

import HashMap.HashMapControllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnPlayerChat implements Listener {
    @EventHandler
    public void OnChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // A held player's partner is their staff key; anyone else is looked up as staff, which
        // gives null when unpaired.
        Player other = HashMapControllo.containsValue(p) ? HashMapControllo.getKey(p) : HashMapControllo.getValue(p);
        if (other != null) {
            e.setCancelled(true);
            String message = "§7[Control] " + p.getName() + ": §f" + e.getMessage();
            p.sendMessage(message);
            other.sendMessage(message);
        }
    }
}
