// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;

public class World {
    private final String name;

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Collection<Player> getPlayers() { return Bukkit.getServer().getOnlinePlayers(); }
}
