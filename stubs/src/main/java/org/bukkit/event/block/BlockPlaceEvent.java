// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import lombok.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

@Getter @RequiredArgsConstructor
public class BlockPlaceEvent extends Event {

    /**
     * One block only; Bukkit's event also gives the block placed against.
     */
    private final Block block;
    private final Player player;
    private final ItemStack itemInHand;
    @Setter private boolean build = true;

    public boolean canBuild() { return build; }
}
