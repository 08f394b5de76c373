// Stand-in for Bukkit's ConfigurationSection: nested maps, read by dotted paths.
package org.bukkit.configuration;

import java.util.*;
import lombok.*;

@AllArgsConstructor @SuppressWarnings("unchecked")
public class ConfigurationSection {

    protected Map<String, Object> map;

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(key) : null;
        return value;
    }

    /**
     * The path is one key here, unlike Bukkit, which splits it at dots into nested sections.
     */
    public void set(String path, Object value) {
        if (value == null) map.remove(path);
        else map.put(path, value);
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection(new LinkedHashMap<>());
        set(path, section.map);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    private Number getNumber(String path) { return get(path) instanceof Number number ? number : 0; }
    /**
     * Ignores deep and gives only top-level keys; Bukkit with deep true also lists nested paths.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public int getInt(String path) { return getNumber(path).intValue(); }
    public double getDouble(String path) { return getNumber(path).doubleValue(); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        return (get(path) instanceof List<?> list ? list : List.of()).stream().map(String::valueOf).toList();
    }
}
