// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor {
    public static final String GRAY = "\u00a77", GREEN = "\u00a7a", WHITE = "\u00a7f";

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps an upper-case code letter as typed, where Bukkit lowercases it.
        return text.replaceAll("(?i)" + altColorChar + "([0-9a-fk-or])", "\u00a7$1");
    }
}
