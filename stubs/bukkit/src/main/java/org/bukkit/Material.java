package org.bukkit;

/** Stand-in for Bukkit. */
public enum Material {
  AIR, STONE, STONE_BUTTON
}
