// Stand-in for Bukkit's primed TNT.
package org.bukkit.entity;

import org.bukkit.*;

public class TNTPrimed extends Entity {

    public TNTPrimed(Location location) { super(location); }
}
