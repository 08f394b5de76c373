// Stand-in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

@Getter @AllArgsConstructor
public class PlayerCommandPreprocessEvent extends Event {

    private final Player player;
    /**
     * Final here; Bukkit's event lets handlers change it.
     */
    private final String message;
}
