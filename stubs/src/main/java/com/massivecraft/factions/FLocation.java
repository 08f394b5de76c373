// Stand-in for a Factions location: a world and a chunk.
package com.massivecraft.factions;

import org.bukkit.*;

public record FLocation(String world, int x, int z) {

    public FLocation(Location location) { this(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4); }
}
