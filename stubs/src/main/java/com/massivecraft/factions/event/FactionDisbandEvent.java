// Stand-in for Factions' FactionDisbandEvent, before the faction is gone.
package com.massivecraft.factions.event;

import lombok.*;
import com.massivecraft.factions.*;
import org.bukkit.event.*;

@Getter @AllArgsConstructor
public class FactionDisbandEvent extends Event {

    private final Faction faction;
}
