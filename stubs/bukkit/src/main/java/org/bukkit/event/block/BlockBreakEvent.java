package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit. */
public class BlockBreakEvent extends Event {
  private final Block block;

  /**
   * Unlike Bukkit, where this event extends BlockExpEvent, the stub has no experience or item-drop
   * settings.
   */
  public BlockBreakEvent(Player player, Block block) {
    super(player);
    this.block = block;
  }

  public Block getBlock() {
    return block;
  }
}
