package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit: the base of a plug-in's main class, which the Server sets up with init. */
public abstract class JavaPlugin {
  private Server server;
  private PluginDescriptionFile description;
  private File dataFolder;

  public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
    this.server = server;
    this.description = description;
    this.dataFolder = dataFolder;
  }

  public Server getServer() {
    return server;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public Logger getLogger() {
    // A plain logger, without the name prefix Bukkit's PluginLogger adds.
    return Logger.getLogger(description.getName());
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }
}
