/*
 * When a quitting player is reported by HashMapControllo.containsValue, getKey supplies the linked
 * staff player, who is told of the disconnect before removechat(p, staff) runs.
 */
package Events;

import HashMap.HashMapControllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerDisconnect implements Listener {
    @EventHandler
    public void OnDisconnect(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (HashMapControllo.containsValue(p)) {
            Player staff = HashMapControllo.getKey(p);

            staff.sendMessage("§7 The Cheater Disconnect");
            HashMapControllo.removechat(p, staff);
        }
    }
}
