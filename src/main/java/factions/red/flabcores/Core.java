/*
 * Tracks one placed core: its block location, owning faction, numeric identifier and durability,
 * which the plugin lowers by a per-hit amount read from config when the core is built.
 */
package factions.red.flabcores;

import com.massivecraft.factions.Faction;

import org.bukkit.Location;

public class Core {

    private int durability;
    private Faction original;
    private Location location;
    private int identifier;
    private FlabCore flabCore;
    private int damage;

    public int getDurability() {
        return this.durability;
    }

    public Faction getOriginal() {
        return this.original;
    }

    public Location getLocation() {
        return this.location;
    }

    /**
     * Durability can drop below zero; the explosion handler treats zero or less as destroyed.
     */
    public void damage() {
        this.durability -= damage;
    }

    public Core(FlabCore flabCore, int durability, Faction original, Location location, int identifier) {
        this.durability = durability;
        this.flabCore = flabCore;
        this.damage = flabCore.getConfig().getInt("coredamage-perhit");
        this.original = original;
        this.location = location;
        this.identifier = identifier;

        // Caps the starting durability at the configured maximum, e.g. a saved 150 with a maximum
        // of 100 becomes 100.
        if(this.durability > flabCore.getConfig().getInt("coredurability")) {
            this.durability = flabCore.getConfig().getInt("coredurability");
        }

    }

    public int getIdentifier() {
        return identifier;
    }
}
