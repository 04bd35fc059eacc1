/*
 * Handles stone button presses and breaks. If the presser has a queued command, the press
 * registers the button with that command. Otherwise, a press on a registered button by a player
 * who has dynabutton.use and is not sneaking runs the stored command as that player. Breaking a
 * registered button is cancelled unless the player is sneaking and has dynabutton.destroy. Each
 * handler builds a new Button, which reloads data.yml from disk.
 */
package me.velrezo;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

class DynaListener implements Listener
{
  DynaButton plugin;
  
  public DynaListener(DynaButton instance)
  {
    plugin = instance;
  }
  
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerInteract(PlayerInteractEvent e)
  {
    // getClickedBlock is null for clicks in the air, so that check must come before the type test.
    if (e.getClickedBlock() != null && e.getClickedBlock().getType().equals(Material.STONE_BUTTON))
    {
      if (plugin.making.containsKey(e.getPlayer()))
      {
        Button b = new Button(e.getClickedBlock().getLocation(), plugin);
        b.create(plugin.making.get(e.getPlayer()));
        // The entry is cleared after create, so one queued command registers exactly one button.
        plugin.making.remove(e.getPlayer());
        e.getPlayer().sendMessage("§3[DynaButton]§b Button registered!");
      }
      else
      {
        Button b = new Button(e.getClickedBlock().getLocation(), plugin);
        // exists() must run first because it sets the id that getCommand reads; otherwise
        // getCommand returns null.
        if (b.exists() && e.getPlayer().hasPermission("dynabutton.use") && !e.getPlayer().isSneaking() )
        {
          e.getPlayer().performCommand(b.getCommand());
          System.out.println("COMMAND: " + b.getCommand());
        }
      }
    }
  }
  
  @EventHandler
  public void onBlockBreak(BlockBreakEvent e)
  {
    if (e.getBlock().getType().equals(Material.STONE_BUTTON))
    {
      Button b = new Button(e.getBlock().getLocation(), plugin);
      if (b.exists())
      {
        if (e.getPlayer().isSneaking() && e.getPlayer().hasPermission("dynabutton.destroy"))
        {
          b.remove();
          e.getPlayer().sendMessage("§3[DynaButton] §bButton unregistered.");
        }
        else
        {
          e.getPlayer().sendMessage("§4This button is protected.");
          // Cancelling the break keeps both the block and its data.yml entry in place.
          e.setCancelled(true);
        }
      }
    }
  }
}
