// Stand-in for the Factions board: which faction holds each claimed chunk.
package com.massivecraft.factions;

import java.util.*;

public class Board {

    private static final Board instance = new Board();
    final Map<FLocation, Faction> claims = new HashMap<>();

    public static Board getInstance() { return instance; }

    public Faction getFactionAt(FLocation location) { return claims.getOrDefault(location, Factions.getInstance().getWilderness()); }
}
