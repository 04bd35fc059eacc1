package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** Stand-in for Bukkit. */
public class Block {
  private final Location location;
  private final Material type;

  public Block(Location location, Material type) {
    this.location = location;
    this.type = type;
  }

  public Location getLocation() {
    return location;
  }

  /**
   * Fixed at creation; Bukkit's reads the live world.
   */
  public Material getType() {
    return type;
  }
}
