// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private File dataFolder;
    private FileConfiguration config;

    public final void init(File dataFolder) { this.dataFolder = dataFolder; }
    public void onEnable() { }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return getServer().getPluginCommand(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file());
        config.setDefaults(jarConfig());
    }

    public void saveDefaultConfig() {
        // Re-dumps the jar's config.yml as parsed YAML, dropping its comments, where Bukkit copies
        // the resource file unchanged.
        if (!file().exists()) save(jarConfig());
    }

    public void saveConfig() { save(getConfig()); }

    private void save(FileConfiguration configuration) {
        try {
            configuration.save(file());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private FileConfiguration jarConfig() {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
    }

    private File file() { return new File(dataFolder, "config.yml"); }
}
