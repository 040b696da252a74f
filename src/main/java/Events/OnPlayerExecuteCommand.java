/*
 * Cancels every command typed by a player held under control and tells them why; the staff side of
 * the pair can still run commands.
 */
package Events;

import HashMap.HashMapControllo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class OnPlayerExecuteCommand implements Listener {
    @EventHandler
    public void OnCommand(PlayerCommandPreprocessEvent e) {
        if (HashMapControllo.containsValue(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage("§cNo commands while under control");
        }
    }
}
