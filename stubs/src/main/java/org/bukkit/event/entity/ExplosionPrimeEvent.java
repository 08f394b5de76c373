// Stand-in for Bukkit's ExplosionPrimeEvent.
package org.bukkit.event.entity;

import lombok.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * No radius or fire flag, unlike Bukkit.
 */
@Getter @AllArgsConstructor
public class ExplosionPrimeEvent extends Event {

    private final Entity entity;
}
