// Stand-in for a Bukkit player: a name, a place and an inventory; messages print as [name] text.
package org.bukkit.entity;

import lombok.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

@Getter
public class Player extends Entity implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public void teleport(Location location) { this.location = location; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
