/*
 * Plugin entry point that registers the listeners and the setcheater, setstaffer and setfinish
 * executors, and itself handles a freeze command that works as a toggle. Freezing records the
 * target's name in frozen and links sender and target through HashMapControllo. It then teleports
 * the target to the spawnControllato location and the staff member to spawnMod, and sends the
 * staff member four clickable chat options. Running the command again on a frozen player removes
 * the name and sends both players to spawnAC. onDamage reads the frozen names and onPlayerQuit
 * drops them; all player-facing text comes from config keys.
 */
package fr.bradebex.screenshare;

import Commands.SpawnAC;
import Commands.SpawnControllato;
import Commands.SpawnModeratore;

import Config.LocationConfig;

import Events.OnPlayerBreak;
import Events.OnPlayerChat;
import Events.OnPlayerDisconnect;
import Events.OnPlayerExecuteCommand;

import HashMap.HashMapControllo;

import java.util.ArrayList;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    public static main instance;

    public static main getInstance(){
        return instance;
    }


    /**
     * Frozen players are tracked by name rather than by Player object; onPlayerQuit, onDamage and
     * onCommand all read or change this one shared list.
     */
    ArrayList<String> frozen = new ArrayList<>();
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event)
    {
        Player p = event.getPlayer();
        // Dropping the name on quit means a player who leaves while frozen rejoins unfrozen;
        // remove would do nothing for an absent name, so the contains check only guards the call.
        if(frozen.contains(p.getName()))
        {
            frozen.remove(p.getName());
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {

        // Only player victims are considered, so a frozen player can still hurt mobs and other
        // non-player entities; between players, the hit is cancelled if either the victim or the
        // attacking player is frozen.
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();

            if (frozen.contains(player.getName())) {
                event.setCancelled(true);
            }

            if (event.getDamager() instanceof Player) {
                Player attacker = (Player) event.getDamager();

                if (frozen.contains(attacker.getName())) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @Override
    public void onEnable() {
        // The plugin registers itself so that its own onPlayerQuit and onDamage handlers receive
        // events.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerChat(), this);

        // freeze is given no executor here, so Bukkit routes it to this class's onCommand;
        // SpawnAC, bound to setfinish, writes the spawnAC keys read when a player is released.
        getCommand("setcheater").setExecutor(new SpawnControllato());
        getCommand("setstaffer").setExecutor(new SpawnModeratore());
        getCommand("setfinish").setExecutor(new SpawnAC());

        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerExecuteCommand(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerDisconnect(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerBreak(), this);
        // LocationConfig is set up with this plugin before onEnable returns, so it is ready before
        // any command reads the spawn keys.
        LocationConfig.getInstance().setup(this);

        // copyDefaults(true) merges the bundled defaults into the loaded configuration,
        // saveDefaultConfig writes config.yml only when it is absent, and saveConfig then writes
        // the merged keys so new message keys reach an existing file.
        this.getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        saveConfig();
        reloadConfig();
    }


    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // The ss.use check runs before the command name is compared, so any command routed here is
        // refused for senders without it; only freeze is handled, and returning false for anything
        // else makes Bukkit show that command's usage.
        if (!sender.hasPermission("ss.use"))
        {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Nopermissions")));
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("freeze")) {

            // With no argument the sender only gets the credit and usage lines, and no state
            // changes.
            if (args.length == 0)
            {
                sender.sendMessage(" Created by Alder_");
                sender.sendMessage(" Use /control [player]");
                return true;
            }
            // getPlayer(String) looks only at online players and also accepts a unique name
            // prefix; an unknown or offline name gives null and ends with PlayerNotFound.
            Player target = Bukkit.getServer().getPlayer(args[0]);

            if (target == null)
            {
                sender.sendMessage(ChatColor.GRAY + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("PlayerNotFound")));
                return true;
            }
            // A sender naming themself is refused before any state changes.
            if (target == sender) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoYourself").replaceAll("%PLAYER%", target.getName())));
                return true;
            }

            //bypassare chi ha il permesso x essere freezed
            if (target.hasPermission("ss.bypass")) //permesso per essere uncheckable
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        this.getConfig().getString("PlayerBypass").replaceAll("%PLAYER%", target.getName())));
                return true;
            }
            // This check comes after the lookups, so a console still gets the not-found or bypass
            // replies; past this point sender can be cast to Player.
            if (!(sender instanceof Player))
            {
                sender.sendMessage(" Only players can use /control");
                return true;
            }
            //Unfreezz
            if (frozen.contains(target.getName()))
            {
                frozen.remove(target.getName());
                // removechat is called only while HashMapControllo still reports the target as a
                // linked value.
                if(HashMapControllo.containsValue(target)){
                    HashMapControllo.removechat(sender,target);
                }
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheckerUnFreezed").replaceAll("%PLAYER%", target.getName())));
                ((Player) sender).teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnAC.world")), LocationConfig.getInstance().getLocation().getDouble("spawnAC.x"), LocationConfig.getInstance().getLocation().getDouble("spawnAC.y"), LocationConfig.getInstance().getLocation().getDouble("spawnAC.z"), LocationConfig.getInstance().getLocation().getInt("spawnAC.yaw"), LocationConfig.getInstance().getLocation().getInt("spawnAC.pitch")));
                target.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnAC.world")), LocationConfig.getInstance().getLocation().getDouble("spawnAC.x"), LocationConfig.getInstance().getLocation().getDouble("spawnAC.y"), LocationConfig.getInstance().getLocation().getDouble("spawnAC.z"), LocationConfig.getInstance().getLocation().getInt("spawnAC.yaw"), LocationConfig.getInstance().getLocation().getInt("spawnAC.pitch")));
                return true;
            }
            //Freezz
            frozen.add(target.getName());
            HashMapControllo.addchat(sender, target);
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SuspectFreezed").replaceAll("%PLAYER%", target.getName())));
            // broadcastMessage reaches every online player with both placeholders filled;
            // replaceAll treats its first argument as a regex, which matches literally here
            // because % has no special meaning.
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GlobalControl").replaceAll("%PLAYER%", target.getName()).replaceAll("%STAFFER%", sender.getName())));
            target.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("MessageUnderSS")));
            // Closing the target's inventory before the teleport ends any container view they had
            // open.
            target.closeInventory();
            target.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnControllato.world")), LocationConfig.getInstance().getLocation().getDouble("spawnControllato.x"), LocationConfig.getInstance().getLocation().getDouble("spawnControllato.y"), LocationConfig.getInstance().getLocation().getDouble("spawnControllato.z"), LocationConfig.getInstance().getLocation().getInt("spawnControllato.yaw"), LocationConfig.getInstance().getLocation().getInt("spawnControllato.pitch")));
            // This cast holds because console senders returned earlier.
            Player p = (Player) sender;
            p.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnMod.world")), LocationConfig.getInstance().getLocation().getDouble("spawnMod.x"), LocationConfig.getInstance().getLocation().getDouble("spawnMod.y"), LocationConfig.getInstance().getLocation().getDouble("spawnMod.z"), LocationConfig.getInstance().getLocation().getInt("spawnMod.yaw"), LocationConfig.getInstance().getLocation().getInt("spawnMod.pitch")));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("OptionsForPlayer").replaceAll("%PLAYER%", target.getName())));
            // Each of the first three options shows config hover text and runs, when clicked, the
            // command from its matching Ban key, with %PLAYER% replaced by the target's name and a
            // slash prepended.
            TextComponent cheating = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheatingChat")));
            cheating.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheatingHover"))).create()));
            cheating.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
            cheating.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CheatingBan").replaceAll("%PLAYER%", target.getName()))));
            p.spigot().sendMessage(cheating);
            TextComponent refusal = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RefusalChat")));
            refusal.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RefusalHover"))).create()));
            refusal.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
            refusal.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RefusalBan").replaceAll("%PLAYER%", target.getName()))));
            p.spigot().sendMessage(refusal);
            TextComponent admited = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("AdmittedChat")));
            admited.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("AdmittedHover"))).create()));
            admited.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
            admited.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("AdmittedBan").replaceAll("%PLAYER%", target.getName()))));
            p.spigot().sendMessage(admited);
            TextComponent clean = new TextComponent(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CleanChat")));
            clean.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CleanHover"))).create()));
            clean.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("MsgMessageClean").replaceAll("%PLAYER%", target.getName()))));
            // For the clean option, a click runs /control with the target's name.
            clean.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/control " + target.getName()));
            p.spigot().sendMessage(clean);
            return true;
        }
        return false;
    }


}
