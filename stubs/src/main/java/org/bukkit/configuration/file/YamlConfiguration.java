// Stand-in for Bukkit's YamlConfiguration, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import lombok.*;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;

@SuppressWarnings("unchecked")
public class YamlConfiguration extends ConfigurationSection {

    public YamlConfiguration() { super(new LinkedHashMap<>()); }
    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(map)); }

    @SneakyThrows
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // A read or YAML error is thrown here; Bukkit logs it and returns an empty config.
        if (file.exists() && new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> map) config.map = (Map<String, Object>) map;
        return config;
    }
}
