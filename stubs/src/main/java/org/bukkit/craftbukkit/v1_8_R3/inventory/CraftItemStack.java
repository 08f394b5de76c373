// Stand-in for CraftBukkit's CraftItemStack: copies between Bukkit's and the server's item stacks.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.*;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;

public final class CraftItemStack {

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) {
        Map<String, Object> tag = item.getItemMeta().tag;
        // Keeps the Bukkit item itself, not a copy; CraftBukkit copies the whole stack.
        return new net.minecraft.server.v1_8_R3.ItemStack(item, tag.isEmpty() ? null : new NBTTagCompound(tag));
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack stack) {
        ItemStack item = new ItemStack(stack.item().getType(), stack.item().getAmount(), stack.item().getDurability());
        if (stack.hasTag()) item.setItemMeta(new ItemMeta(stack.getTag().map()));
        return item;
    }
}
