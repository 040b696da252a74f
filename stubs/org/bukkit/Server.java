// Stand-in for the Bukkit API: a server that loads the plug-in and takes typed lines (see README).
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, entry) -> {
            Command command = new Command(name, (String) entry.get("usage"), plugin);
            commands.put(name, command);
            for (Object alias : (List<?>) entry.getOrDefault("aliases", List.of())) commands.put((String) alias, command);
        });
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                String result = server.handle(in.nextLine().trim());
                if (result != null) System.out.println(result);
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }

    /** Gives what the server itself reports of the line, or null. */
    public String handle(String line) {
        // A line starts with join, console or an online player's name; break and hit return the
        // event result as text, and anything unmatched is chat.
        String[] words = line.split(" ");
        String rest = line.substring(words[0].length()).trim();
        Player player = players.get(words[0]);
        if (words[0].equals("join")) {
            Location at = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
            players.put(words[1], new Player(words[1], List.of(words).subList(5, words.length), at));
        } else if (words[0].equals("console")) {
            dispatch(new CommandSender("CONSOLE", null), rest);
        } else if (player == null) {
            return words[0] + " is not online";
        } else if (rest.startsWith("/")) {
            if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player)).isCancelled()) dispatch(player, rest);
        } else if (rest.equals("quit")) {
            pluginManager.callEvent(new PlayerQuitEvent(player));
            players.remove(words[0]);
        } else if (rest.equals("break")) {
            return pluginManager.callEvent(new BlockBreakEvent(player)).isCancelled() ? "break cancelled" : "block broken";
        } else if (words.length == 3 && words[1].equals("hit")) {
            return pluginManager.callEvent(new EntityDamageByEntityEvent(player, players.get(words[2]))).isCancelled() ? "hit cancelled" : "hit";
        } else if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player, rest)).isCancelled()) {
            Bukkit.broadcastMessage("<" + words[0] + "> " + rest);
        }
        return null;
    }

    private void dispatch(CommandSender sender, String typed) {
        String[] words = typed.substring(1).split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Command getPluginCommand(String name) { return commands.get(name); }
    public PluginManager getPluginManager() { return pluginManager; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public Player getPlayer(String name) { return players.get(name); }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
}
