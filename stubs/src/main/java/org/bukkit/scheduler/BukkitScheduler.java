package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit's scheduler: a task runs on the server's main thread once its delay in ticks has passed.
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long ticks;

    private record Task(Runnable task, long due) {
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, ticks + Math.max(delay, 1)));
    }

    // One tick passes: the tasks now due run in the order they were scheduled.
    public void tick() {
        ticks++;
        List<Task> due = tasks.stream().filter(t -> t.due() <= ticks).toList();
        tasks.removeAll(due);
        due.forEach(t -> t.task().run());
    }
}
