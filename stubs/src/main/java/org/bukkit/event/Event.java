// Stand-in for Bukkit's Event, with the flag of Cancellable.
package org.bukkit.event;

import lombok.*;

@Getter @Setter
public abstract class Event {

    private boolean cancelled;
}
