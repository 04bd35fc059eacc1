package org.bukkit.command;

/** Stand-in for Bukkit. */
public interface CommandSender {
  /**
   * Bukkit's CommandSender declares more methods, such as getName; this stub declares only these
   * two.
   */
  void sendMessage(String message);

  boolean hasPermission(String permission);
}
