package org.bukkit.event;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit: every event here is caused by a player and can be cancelled. */
public abstract class Event {
  private final Player player;
  private boolean cancelled;

  protected Event(Player player) {
    this.player = player;
  }

  public Player getPlayer() {
    return player;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
