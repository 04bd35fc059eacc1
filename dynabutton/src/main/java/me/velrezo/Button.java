package me.velrezo;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Wraps one block position and its entry in data.yml. Each instance loads its own copy of the
 * file, so it sees the file as it was when constructed.
 */
public class Button
{
  public DynaButton plugin;
  public FileConfiguration datafile;
  
  public Location l;
  public int x;
  public int y;
  public int z;
  public String id;
  
  public Button(Location l, DynaButton instance)
  {
    this.l = l;
    this.x = l.getBlockX();
    this.y = l.getBlockY();
    this.z = l.getBlockZ();
    datafile = YamlConfiguration.loadConfiguration(new File(instance.getDataFolder() + File.separator + "data.yml"));
    
    plugin = instance;
  }
  
  public boolean exists()
  {
    // Scans every id up to the highest one handed out so far
    int lastid = datafile.getInt("lastid");
    // Ids start at 1. With lastid 3 this checks btn1, btn2 and btn3, and the first match wins.
    for(int i = 1; i <= lastid; i++)
    {
      if(datafile.getInt("buttons.btn" + i + ".x") == x &&
         datafile.getInt("buttons.btn" + i + ".y") == y &&
         datafile.getInt("buttons.btn" + i + ".z") == z)
      {
        // getCommand and remove use the id found here.
        id = "btn" + i;
        return true;
      }
    }
    return false;
  }
  
  public void create(String command)
  {
    // lastid is read before it is raised, so all four keys land under one id. With lastid 4, btn5
    // is written and lastid becomes 5. A button registered again drops its old entry first.
    if (exists()) datafile.set("buttons." + id, null);
    datafile.set("buttons.btn" + (datafile.getInt("lastid") + 1) + ".x", x);
    datafile.set("buttons.btn" + (datafile.getInt("lastid") + 1) + ".y", y);
    datafile.set("buttons.btn" + (datafile.getInt("lastid") + 1) + ".z", z);
    datafile.set("buttons.btn" + (datafile.getInt("lastid") + 1) + ".command", command);
    datafile.set("lastid", datafile.getInt("lastid") + 1);
    try
    {
      datafile.save(new File(plugin.getDataFolder() + File.separator + "data.yml"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void remove()
  {
    // lastid stays as it is, so higher ids remain reachable and are never reused
    datafile.set("buttons." + id, null);
    try
    {
      datafile.save(new File(plugin.getDataFolder() + File.separator + "data.yml"));
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Returns null when exists found no match or was never called.
   */
  public String getCommand()
  {
    if (id != null) {
      return datafile.getString("buttons." + id + ".command");
    }
    return null;
  }
}
