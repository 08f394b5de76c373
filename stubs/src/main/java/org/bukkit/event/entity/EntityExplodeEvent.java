// Stand-in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import lombok.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * No location or yield here, unlike Bukkit's event.
 */
@AllArgsConstructor
public class EntityExplodeEvent extends Event {

    @Getter private final Entity entity;
    private final List<Block> blocks;

    public List<Block> blockList() { return blocks; }
}
