/*
 * Cancels block breaking by a player held on the controlled side of a pair; staff can still break
 * blocks.
 */
package Events;

import HashMap.HashMapControllo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OnPlayerBreak implements Listener {
    @EventHandler
    public void OnBreak(BlockBreakEvent e) {
        if (HashMapControllo.containsValue(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
