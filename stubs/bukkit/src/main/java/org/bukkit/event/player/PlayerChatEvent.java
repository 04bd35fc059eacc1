package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit. */
public class PlayerChatEvent extends Event {
  /**
   * Fixed here; Bukkit allows setMessage.
   */
  private final String message;

  public PlayerChatEvent(Player player, String message) {
    super(player);
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
