/*
 * Sets up storage and queues button commands for players. On enable it makes sure the data folder
 * and data.yml exist, seeds a new file with lastid 0, and then registers the listener. The
 * /dynabutton command joins its arguments into one command string and stores it in making under
 * the sending player. The listener takes that entry when the same player next presses a stone
 * button.
 */
package me.velrezo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class DynaButton extends JavaPlugin
{
  Logger log;
  /**
   * Holds one pending command per player until they press a stone button; a second /dynabutton
   * before that replaces the first.
   */
  Map<Player, String> making = new HashMap<Player, String>();
  
  public void onEnable()
  {
    log = getLogger();
    File dataFolder = getDataFolder();
    if(!dataFolder.exists())
    {
       dataFolder.mkdir();
    }
    
    File dataFile = new File(getDataFolder() + File.separator + "data.yml");
    if(!dataFile.exists())
    {
      try
      {
        dataFile.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      FileConfiguration dataConfig = YamlConfiguration.loadConfiguration(dataFile);
      // With lastid 0, the first button created is stored as btn1, because Button.create writes
      // under lastid plus one.
      dataConfig.set("lastid", 0);
      try
      {
        dataConfig.save(dataFile);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    
    getServer().getPluginManager().registerEvents(new DynaListener(this), this);
    log.info("[" + this.getDescription().getName() + "] Enabled v" + this.getDescription().getVersion());
  }
  
  public void onDisable()
  {
    log.info("[" + this.getDescription().getName() + "] Disabled v" + this.getDescription().getVersion());
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    if (cmd.getName().equalsIgnoreCase("dynabutton"))
    {
      // Console senders are refused even with the permission, since only a player can press the
      // button that completes registration.
      if (sender.hasPermission("dynabutton.make") && sender instanceof Player)
      {
        if (args.length >= 1)
        {
          String command = "";
          // Joins the arguments with single spaces and adds no trailing space, so ["spawn","now"]
          // becomes "spawn now".
          for(int i = 0; i < args.length; i++)
          {
            if(i == (args.length - 1))
            {
              command += args[i];
            }
            else
            {
              command += args[i] + " ";
            }
          }
          
          making.put((Player) sender, command);
          sender.sendMessage("§3[DynaButton]§b Push your button to register it!");
        }
        else
        {
          sender.sendMessage("§3[DynaButton]§b Please specify a command!");
        }
      }
      else
      {
        sender.sendMessage("§4You do not have access to this command.");
      }
      // Returns true even after an error message, so Bukkit does not also print the usage text for
      // a handled command.
      return true;
    }
    return false;
  }
}
