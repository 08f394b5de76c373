// Stand-in for Bukkit's static access to the server (Main).
package org.bukkit;

import org.bukkit.craftbukkit.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static World getWorld(String name) { return Main.world.getName().equals(name) ? Main.world : null; }
    /**
     * Exact name only, in any case; Bukkit also matches a unique name prefix.
     */
    public static Player getPlayer(String name) { return Main.players.get(name.toLowerCase()); }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }

    public static void broadcastMessage(String message) {
        Main.players.values().forEach(player -> player.sendMessage(message));
        Main.console.sendMessage(message);
    }
}
