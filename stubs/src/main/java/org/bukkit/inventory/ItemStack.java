// Stand-in for Bukkit's ItemStack: its meta is the game's tag map.
package org.bukkit.inventory;

import java.util.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.inventory.meta.*;

@Getter @AllArgsConstructor
public class ItemStack {

    /**
     * Type and durability are fixed here; Bukkit's ItemStack has setters for both.
     */
    private final Material type;
    @Setter private int amount;
    private final short durability;
    @Getter(AccessLevel.NONE) private final Map<String, Object> tag = new LinkedHashMap<>();

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemMeta getItemMeta() {
        Map<String, Object> copy = new LinkedHashMap<>(tag);
        return type == Material.MOB_SPAWNER ? new BlockStateMeta(copy) : new ItemMeta(copy);
    }

    public void setItemMeta(ItemMeta meta) {
        tag.clear();
        tag.putAll(meta.tag);
    }

    public String toString() { return type + " x" + amount + (tag.isEmpty() ? "" : " " + tag); }
}
