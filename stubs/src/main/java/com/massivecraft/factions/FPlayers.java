// Stand-in for the Factions player registry.
package com.massivecraft.factions;

import java.util.*;
import org.bukkit.entity.*;

public class FPlayers {

    private static final FPlayers instance = new FPlayers();
    private final Map<String, FPlayer> players = new HashMap<>();

    public static FPlayers getInstance() { return instance; }

    /**
     * Keyed by lower-cased name here, not by UUID.
     */
    public FPlayer getByPlayer(Player player) { return players.computeIfAbsent(player.getName().toLowerCase(), FPlayer::new); }
}
