// Stand-in for a Bukkit world: one Block and one Chunk object a place.
package org.bukkit;

import java.util.*;
import lombok.*;
import org.bukkit.block.*;
import org.bukkit.inventory.*;

@RequiredArgsConstructor
public class World {

    @Getter private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, Chunk> chunks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(new Location(this, x, y, z)));
    }

    public Chunk getChunkAt(int x, int z) { return chunks.computeIfAbsent(Arrays.asList(x, z), key -> new Chunk()); }
    /**
     * Prints a line and returns nothing; Bukkit spawns and returns an Item entity.
     */
    public void dropItem(Location location, ItemStack item) { System.out.println("Dropped " + item + " at " + location); }
}
