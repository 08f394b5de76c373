// Stand-in for the server's NBT compound: named values in a map.
package net.minecraft.server.v1_8_R3;

import java.util.*;

public record NBTTagCompound(Map<String, Object> map) {

    public void setString(String key, String value) { map.put(key, value); }
    public void setInt(String key, int value) { map.put(key, value); }
    public boolean hasKey(String key) { return map.containsKey(key); }
    public String getString(String key) { return map.get(key) instanceof String value ? value : ""; }
    public int getInt(String key) { return map.get(key) instanceof Integer value ? value : 0; }
}
