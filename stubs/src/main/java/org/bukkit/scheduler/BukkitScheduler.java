package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit's scheduler: a task runs on the server's main thread once its delay in ticks has passed.
public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();
    private final List<Long> due = new ArrayList<>();
    private long ticks;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(task);
        due.add(ticks + Math.max(delay, 1));
    }

    // One tick passes: the tasks now due run in the order they were scheduled.
    public void tick() {
        ticks++;
        for (int i = 0; i < tasks.size(); i++) {
            if (due.get(i) <= ticks) {
                due.remove(i);
                tasks.remove(i--).run();
            }
        }
    }
}
