// Stand-in for a player's inventory: 36 slots.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    public ItemStack getItem(int slot) { return slots[slot]; }
    public void setItem(int slot, ItemStack item) { slots[slot] = item; }
    public int firstEmpty() { return Arrays.asList(slots).indexOf(null); }
    /**
     * No stacking onto matching items, unlike Bukkit.
     */
    public void addItem(ItemStack item) { slots[firstEmpty()] = item; }
}
