// Stand-in for a Bukkit block: a place and its type (no data value).
package org.bukkit.block;

import lombok.*;
import org.bukkit.*;

@Getter @Setter @RequiredArgsConstructor
public class Block {

    private final Location location;
    private Material type = Material.AIR;

    public byte getData() { return 0; }
    public BlockState getState() { return new BlockState(type); }

    public void breakNaturally() { type = Material.AIR; }
}
