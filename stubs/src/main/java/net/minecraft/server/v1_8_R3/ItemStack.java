// Stand-in for the server's item stack: its Bukkit item and NBT tag (null if none).
package net.minecraft.server.v1_8_R3;

public record ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {

    public boolean hasTag() { return tag != null; }
    public NBTTagCompound getTag() { return tag; }
}
