// Stand-in for a Factions faction: a tag and its members.
package com.massivecraft.factions;

import java.util.*;
import lombok.*;
import org.bukkit.entity.*;

@RequiredArgsConstructor
public class Faction {

    @Getter private final String tag;
    final List<FPlayer> members = new ArrayList<>();

    /**
     * Judged by tag here; Factions judges these by the faction's fixed id.
     */
    public boolean isWilderness() { return tag.equals("Wilderness"); }
    public boolean isSafeZone() { return tag.equals("SafeZone"); }
    public boolean isWarZone() { return tag.equals("WarZone"); }
    public int getSize() { return members.size(); }
    public List<Player> getOnlinePlayers() { return members.stream().map(FPlayer::getPlayer).filter(Objects::nonNull).toList(); }
    public void sendMessage(List<String> messages) { getOnlinePlayers().forEach(player -> messages.forEach(player::sendMessage)); }
}
