package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit. */
public class PlayerJoinEvent extends Event {
  /**
   * Cancellable here, unlike Bukkit's join event.
   */
  public PlayerJoinEvent(Player player) {
    super(player);
  }
}
