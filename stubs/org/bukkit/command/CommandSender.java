// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    private final String name;
    private final Collection<String> permissions;
    private final List<String> received = new ArrayList<>();

    public CommandSender(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    /**
     * A null permission list passes every check, as the console sender here does.
     */
    public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
    public List<String> getReceived() { return received; }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
