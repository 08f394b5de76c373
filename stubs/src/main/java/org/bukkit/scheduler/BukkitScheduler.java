// Stand-in for Bukkit's scheduler: tasks on another thread, a tick 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.*;
import org.bukkit.plugin.java.*;

public class BukkitScheduler {

    private ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();

    public void runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long delay) { pool.schedule(task, delay * 50, TimeUnit.MILLISECONDS); }

    public void cancelTasks(JavaPlugin plugin) {
        pool.shutdownNow();
        pool = Executors.newSingleThreadScheduledExecutor();
    }
}
