package org.bukkit;

/** Stand-in for Bukkit. */
public class Location {
  private final int x;
  private final int y;
  private final int z;

  /**
   * Int coordinates and no world, unlike Bukkit.
   */
  public Location(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int getBlockX() {
    return x;
  }

  public int getBlockY() {
    return y;
  }

  public int getBlockZ() {
    return z;
  }

  @Override
  public String toString() {
    return x + " " + y + " " + z;
  }
}
