// Stand-in for a Bukkit entity: an id and a place.
package org.bukkit.entity;

import java.util.*;
import lombok.*;
import org.bukkit.*;

@Getter @AllArgsConstructor
public class Entity {

    private final UUID uniqueId = UUID.randomUUID();
    protected Location location;
}
