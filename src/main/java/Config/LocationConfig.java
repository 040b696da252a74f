/*
 * Keeps one shared YAML configuration of saved points, backed by location.yml in the plugin's data
 * folder, so points survive a restart. setup must run before the other methods, which use the
 * fields it fills; it loads the file, empty if missing, and saves once so the file exists.
 */
package Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The saved points, in location.yml so they outlast a restart.
 */
public class LocationConfig {

    private static final LocationConfig instance = new LocationConfig();

    private File file;
    private FileConfiguration location;

    public static LocationConfig getInstance(){
        return instance;
    }

    public void setup(Plugin plugin) {
        file = new File(plugin.getDataFolder(), "location.yml");
        location = YamlConfiguration.loadConfiguration(file);
        saveLocation();
    }

    public FileConfiguration getLocation() {
        return location;
    }

    public void saveLocation() {
        try {
            location.save(file);
        } catch (IOException e) {
            // A failed write reaches the calling command as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
