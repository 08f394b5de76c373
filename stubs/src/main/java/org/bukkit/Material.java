// Stand-in for Bukkit's Material: a few of its types.
package org.bukkit;

import java.util.*;

public enum Material {
    AIR, STONE, BEACON, MOB_SPAWNER;

    public static Material getMaterial(String name) {
        return Arrays.stream(values()).filter(material -> material.name().equals(name)).findFirst().orElse(null);
    }
}
