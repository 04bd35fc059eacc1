package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit: runs tasks later; a tick is 50 ms. */
public interface BukkitScheduler {
  void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay);
}
