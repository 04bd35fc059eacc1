package org.bukkit.command;

/** Stand-in for Bukkit. */
public class Command {
  private final String name;

  /**
   * Bukkit's Command is abstract with a protected constructor.
   */
  public Command(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
