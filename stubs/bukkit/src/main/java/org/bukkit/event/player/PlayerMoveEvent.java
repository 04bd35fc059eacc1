package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit. */
public class PlayerMoveEvent extends Event {
  /**
   * No getTo, unlike Bukkit's move event.
   */
  private final Location from;

  public PlayerMoveEvent(Player player, Location from) {
    super(player);
    this.from = from;
  }

  public Location getFrom() {
    return from;
  }
}
