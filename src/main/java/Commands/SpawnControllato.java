/*
 * Command handler that stores the sender's current position as a named point in the shared
 * location file. After a permission check and then a player check, it writes the world name, x, y,
 * z, pitch and yaw under one key prefix and saves the file at once. It then tells the sender the
 * point's label with whole-number coordinates. The protected constructor lets a subclass reuse
 * this flow with its own permission, key and label.
 */
package Commands;

import Config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Saves the point where the freeze command sends the player under control.
 */
public class SpawnControllato implements CommandExecutor {

    private final String permission, key, point;

    public SpawnControllato() {
        this("control.spawncontrollato", "spawnControllato", "Cheater");
    }

    protected SpawnControllato(String permission, String key, String point) {
        this.permission = permission;
        this.key = key;
        this.point = point;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (!sender.hasPermission(permission)) {
            sender.sendMessage("§cYou don't have permissions");
            return true;
        }
        if (!(sender instanceof Player)) {
            sender.sendMessage("");
            return true;
        }
        Location at = ((Player) sender).getLocation();
        // LocationConfig.setup must have run first, or this configuration is null.
        FileConfiguration points = LocationConfig.getInstance().getLocation();
        points.set(key + ".world", at.getWorld().getName());
        points.set(key + ".x", at.getX());
        points.set(key + ".y", at.getY());
        points.set(key + ".z", at.getZ());
        points.set(key + ".pitch", at.getPitch());
        points.set(key + ".yaw", at.getYaw());
        LocationConfig.getInstance().saveLocation();

        // The int casts truncate toward zero, so x 10.5 shows as 10 and z -3.7 shows as -3.
        sender.sendMessage(ChatColor.GREEN + "Spawn " + point + " set at " + ChatColor.WHITE + "(" + (int) at.getX() + ", " + (int) at.getY() + ", " + (int) at.getZ() + ")");
        return true;
    }
}
