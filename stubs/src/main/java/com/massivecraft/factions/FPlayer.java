// Stand-in for a Factions player.
package com.massivecraft.factions;

import com.massivecraft.factions.shade.mkremins.fanciful.*;
import com.massivecraft.factions.struct.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.entity.*;

@RequiredArgsConstructor
public class FPlayer {

    private final String name;
    Faction faction;
    @Getter Role role;

    public Player getPlayer() { return Bukkit.getPlayer(name); }
    public boolean hasFaction() { return faction != null; }
    public Faction getFaction() { return hasFaction() ? faction : Factions.getInstance().getWilderness(); }
    public void sendFancyMessage(FancyMessage message) { getPlayer().sendMessage(message.text()); }
    /**
     * Only MEMBER or NEUTRAL here; Factions also has ally, truce and enemy relations.
     */
    public Relation getRelationTo(Faction other) { return hasFaction() && other == faction ? Relation.MEMBER : Relation.NEUTRAL; }
}
