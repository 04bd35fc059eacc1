package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit. */
public interface PluginManager {
  /**
   * Bukkit takes any Plugin, not only JavaPlugin.
   */
  void registerEvents(Listener listener, JavaPlugin plugin);
}
