package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit: an online player; what is sent to them is printed as "[NAME] text". */
public class Player implements CommandSender {
  private final Server server;
  private final PrintStream out;
  private final String name;
  private final boolean op;
  private final Collection<String> permissions;
  public boolean sneaking;
  public Location location = new Location(0, 0, 0);

  public Player(Server server, PrintStream out, String name, boolean op, Collection<String> permissions) {
    this.server = server;
    this.out = out;
    this.name = name;
    this.op = op;
    this.permissions = permissions;
  }

  public String getName() {
    return name;
  }

  public boolean isSneaking() {
    return sneaking;
  }

  public boolean performCommand(String command) {
    return server.dispatch(this, command);
  }

  public boolean teleport(Location location) {
    // Fires no teleport event, unlike Bukkit.
    this.location = location;
    return true;
  }

  @Override
  public void sendMessage(String message) {
    out.println("[" + name + "] " + message);
  }

  @Override
  public boolean hasPermission(String permission) {
    // Ops get every node and others only listed ones; Bukkit's permission defaults are ignored.
    return op || permissions.contains(permission);
  }
}
