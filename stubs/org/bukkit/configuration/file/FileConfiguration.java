// Stand-in for Bukkit's configuration: the values read from a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) { this.values = values; }

    public String getString(String path) { return Objects.toString(values.get(path), null); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
}
