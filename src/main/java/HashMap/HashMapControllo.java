/*
 * Static registry of control pairs, mapping a staff player to the player they control, read by the
 * listeners to decide whom to cancel or redirect.
 */
package HashMap;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Pairs each staff member (key) with the player under control.
 */
public class HashMapControllo {

    private static final Map<Player, Player> chat = new HashMap<>();

    public static void addchat(CommandSender staff, Player target) {
        // The sender must be a Player or the cast throws; a second target for the same staff
        // replaces the first.
        chat.put((Player) staff, target);
    }

    // Either order ends the pair.
    public static void removechat(CommandSender first, CommandSender second) {
        // Each remove drops an entry only when key and value both match, so unrelated pairs stay.
        chat.remove(first, second);
        chat.remove(second, first);
    }

    public static boolean containsValue(Player target) {
        return chat.containsValue(target);
    }

    public static Player getKey(Player target) {
        for (Player staff : chat.keySet()) {
            if (chat.get(staff) == target) {
                return staff;
            }
        }
        return null;
    }

    public static Player getValue(Player staff) {
        return chat.get(staff);
    }
}
