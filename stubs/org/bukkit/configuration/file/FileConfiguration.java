// Game server stand-in; paths are section.key.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values)
    {
        this.values = values;
    }

    public Map<String, Object> getValues(boolean deep)
    {
        return values;
    }

    public FileConfiguration getConfigurationSection(String path)
    {
        // A missing path gives a section wrapping null, where Bukkit returns null.
        return new FileConfiguration((Map<String, Object>) values.get(path));
    }

    public double getDouble(String path, double def)
    {
        String[] keys = path.split("\\.", 2);
        Object value = getConfigurationSection(keys[0]).values.get(keys[1]);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }
}
