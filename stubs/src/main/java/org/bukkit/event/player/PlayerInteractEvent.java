// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;

@Getter @AllArgsConstructor
public class PlayerInteractEvent extends Event {

    private final Player player;
    private final Action action;
    /**
     * No item or block face here, unlike Bukkit's event.
     */
    private final Block clickedBlock;
}
