// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    public Object get(String path) { return values.getOrDefault(path, defaults == null ? null : defaults.get(path)); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    /**
     * Stores a dotted path as one flat key, where Bukkit nests sections, so spawnMod.x is saved as
     * a single top-level YAML key.
     */
    public void set(String path, Object value) { values.put(path, value); }
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean value) { copyDefaults = value; }

    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) defaults.values.forEach(values::putIfAbsent);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
