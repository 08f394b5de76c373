// Stand-in for Bukkit's scheduler: a task runs after its delay (a tick 50 ms), never at once with a console line.
package org.bukkit.scheduler;

import java.util.concurrent.*;
import org.bukkit.craftbukkit.*;
import org.bukkit.plugin.java.*;

public class BukkitScheduler {

    private ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        pool.schedule(() -> { synchronized (Main.class) { task.run(); } }, delay * 50, TimeUnit.MILLISECONDS);
    }

    public void cancelTasks(JavaPlugin plugin) {
        pool.shutdownNow();
        pool = Executors.newSingleThreadScheduledExecutor();
    }
}
