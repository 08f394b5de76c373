// Stand-in for the FancyMessage that Factions shades: plain text.
package com.massivecraft.factions.shade.mkremins.fanciful;

public record FancyMessage(String text) {
}
