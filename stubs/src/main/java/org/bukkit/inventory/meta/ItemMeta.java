// Stand-in for Bukkit's ItemMeta: name, lore and custom tags in the item's tag map.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {

    public final Map<String, Object> tag;

    public ItemMeta(Map<String, Object> tag) { this.tag = tag; }
    public void setDisplayName(String name) { tag.put("Name", name); }
    public void setLore(List<String> lore) { tag.put("Lore", new ArrayList<>(lore)); }
}
