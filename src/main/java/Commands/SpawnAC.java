/*
 * Stores the invoking player's world, position, pitch and yaw under the spawnAC keys of
 * LocationConfig, then reports the coordinates back. It needs the control.spawnac permission.
 * Console senders get an empty reply and nothing is stored, since they have no location. The
 * freeze command in main later reads these keys to send both players there.
 */
package Commands;

import Config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnAC implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args) {
        if (sender.hasPermission("control.spawnac")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("");
                return true;
            }
            Player player = (Player)sender;

            LocationConfig config = LocationConfig.getInstance();
            config.getLocation().set("spawnAC.world", player.getLocation().getWorld().getName());
            config.getLocation().set("spawnAC.x", player.getLocation().getX());
            config.getLocation().set("spawnAC.y", player.getLocation().getY());
            config.getLocation().set("spawnAC.z", player.getLocation().getZ());
            config.getLocation().set("spawnAC.pitch", player.getLocation().getPitch());
            config.getLocation().set("spawnAC.yaw", player.getLocation().getYaw());
            // saveLocation runs once, after all six keys are set, so the world, position and
            // angles are written together.
            config.saveLocation();

            // The (int) casts truncate toward zero, so a player at x = -12.7 is reported as -12,
            // while the stored value keeps the full double.
            player.sendMessage(ChatColor.GREEN +"Spawn Finish set at "+ ChatColor.WHITE +"("+ (int)player.getLocation().getX() +", "+ (int)player.getLocation().getY() +", "+ (int)player.getLocation().getZ() +")");
            return true;
        }else {
            sender.sendMessage("§cYou don't have permissions");
            return true;
        }
    }
}
