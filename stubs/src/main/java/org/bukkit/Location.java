// Stand-in for Bukkit's Location, at whole block coordinates.
package org.bukkit;

import lombok.*;
import org.bukkit.block.*;

@Getter @AllArgsConstructor
public class Location {

    private final World world;
    /**
     * Ints here; Bukkit's Location holds double coordinates.
     */
    private final int blockX, blockY, blockZ;

    public Block getBlock() { return world.getBlockAt(blockX, blockY, blockZ); }
    public Chunk getChunk() { return world.getChunkAt(blockX >> 4, blockZ >> 4); }
    public String toString() { return world.getName() + " " + blockX + " " + blockY + " " + blockZ; }
}
