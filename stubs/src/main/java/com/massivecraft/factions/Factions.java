// Stand-in for the Factions registry and its /f create, join, claim and disband.
package com.massivecraft.factions;

import com.massivecraft.factions.event.*;
import com.massivecraft.factions.struct.*;
import java.util.*;
import org.bukkit.*;

public class Factions {

    private static final Factions instance = new Factions();
    private final List<Faction> factions = new ArrayList<>(List.of(new Faction("Wilderness"), new Faction("SafeZone"), new Faction("WarZone")));

    public static Factions getInstance() { return instance; }
    Faction getWilderness() { return factions.get(0); }

    public Faction getByTag(String tag) {
        return factions.stream().filter(faction -> faction.getTag().equalsIgnoreCase(tag)).findFirst().orElse(null);
    }

    public void command(FPlayer fPlayer, String[] args) {
        String action = args.length > 1 ? args[1] : "";
        String tag = args.length > 2 ? args[2] : null;
        Faction faction = fPlayer.hasFaction() ? fPlayer.getFaction() : getByTag(tag);
        if (action.equals("create") && tag != null && faction == null) {
            if (Bukkit.getPluginManager().callEvent(new FactionCreateEvent(fPlayer)).isCancelled()) return;
            faction = new Faction(tag);
            factions.add(faction);
            join(fPlayer, faction, Role.LEADER);
        } else if (action.equals("join") && faction != null && !fPlayer.hasFaction()) {
            join(fPlayer, faction, Role.NORMAL);
        } else if (action.equals("claim") && fPlayer.hasFaction()) {
            // The sender's chunk is claimed with no power, land-limit or cost check, all of which
            // real Factions makes before a claim.
            Board.getInstance().claims.put(new FLocation(fPlayer.getPlayer().getLocation()), faction);
        } else if (action.equals("disband") && fPlayer.hasFaction()) {
            if (Bukkit.getPluginManager().callEvent(new FactionDisbandEvent(faction)).isCancelled()) return;
            Board.getInstance().claims.values().removeIf(faction::equals);
            faction.members.forEach(member -> member.faction = null);
            factions.remove(faction);
        } else {
            fPlayer.getPlayer().sendMessage("Unknown /f command");
            return;
        }
        fPlayer.getPlayer().sendMessage("Done: /f " + action + " " + faction.getTag());
    }

    private void join(FPlayer fPlayer, Faction faction, Role role) {
        fPlayer.faction = faction;
        fPlayer.role = role;
        faction.members.add(fPlayer);
    }
}
