// Bukkit API stand-in: YAML read by dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<?, ?> values) {
    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    /**
     * Bukkit would fall back to defaults here; this stub has none.
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }
}
