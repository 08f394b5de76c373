// Stand-in for bStats' Metrics: its service can't be reached; it sends nothing.
package factions.red.flabcores;

import org.bukkit.plugin.java.*;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
