// Stand-in for a Bukkit block state: a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.*;

public record BlockState(Material type) {
}
