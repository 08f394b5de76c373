// Stand-in for Bukkit's JavaPlugin: data folder, config.yml, resources, commands.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import lombok.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.craftbukkit.*;

public class JavaPlugin {

    @Getter private File dataFolder;
    private YamlConfiguration config;

    public final void init(File dataFolder) { this.dataFolder = dataFolder; }
    public PluginCommand getCommand(String name) { return Main.commands.get(name); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }
    public void onEnable() { }
    public void onDisable() { }

    public YamlConfiguration getConfig() {
        // Loads the file alone; Bukkit also sets the jar's config.yml as defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    @SneakyThrows
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        if (file.exists() && !replace) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
