// Stand-in for Factions' FactionCreateEvent, before the faction exists.
package com.massivecraft.factions.event;

import lombok.*;
import com.massivecraft.factions.*;
import org.bukkit.event.*;

@Getter @AllArgsConstructor
public class FactionCreateEvent extends Event {

    private final FPlayer fPlayer;
}
