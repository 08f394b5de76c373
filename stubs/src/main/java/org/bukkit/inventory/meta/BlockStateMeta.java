// Stand-in for Bukkit's BlockStateMeta.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.block.*;

/**
 * Stores the given block state object itself under BlockEntityTag in the item's tag map, where
 * Bukkit writes it as NBT.
 */
public class BlockStateMeta extends ItemMeta {

    public BlockStateMeta(Map<String, Object> tag) { super(tag); }
    public void setBlockState(BlockState blockState) { tag.put("BlockEntityTag", blockState); }
}
