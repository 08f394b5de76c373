// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

import lombok.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * No experience to drop, which Bukkit's event inherits from BlockExpEvent.
 */
@Getter @AllArgsConstructor
public class BlockBreakEvent extends Event {

    private final Block block;
    private final Player player;
}
