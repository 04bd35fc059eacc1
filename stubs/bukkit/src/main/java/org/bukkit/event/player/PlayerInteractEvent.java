package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit. */
public class PlayerInteractEvent extends Event {
  /**
   * No action, hand or face, unlike Bukkit's event.
   */
  private final Block clickedBlock;

  public PlayerInteractEvent(Player player, Block clickedBlock) {
    super(player);
    this.clickedBlock = clickedBlock;
  }

  public Block getClickedBlock() {
    return clickedBlock;
  }
}
