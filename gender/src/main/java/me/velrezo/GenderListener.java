/*
 * Event listener that keeps players without a stored gender from moving or chatting, and reminds
 * them to run /male or /female.
 */
package me.velrezo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class GenderListener implements Listener {

	public Gender plugin;
	/**
	 * Single reminder throttle shared by all players. It is cleared from an async task, hence
	 * volatile.
	 */
	public volatile boolean gotthemessage = false;

	public GenderListener(Gender instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		GenderUser g = new GenderUser(e.getPlayer(), plugin);
		if(g.getGender() == null)e.getPlayer().sendMessage("§ePlease set your gender with §6/male§e or §6/female§e before playing!");
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		GenderUser g = new GenderUser(e.getPlayer(), plugin);
		if(g.getGender() == null){
			// After a reminder, the flag stays set for 100 ticks (about five seconds at 20 ticks
			// per second), so repeated move events don't repeat the message. The teleport back
			// still runs on every move.
			if(!gotthemessage){
				e.getPlayer().sendMessage("§ePlease set your gender with §6/male§e or §6/female§e before playing!");
				gotthemessage = true;
				plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin, new Runnable(){
					public void run(){
						gotthemessage = false;
					}
				}, 100);
			}
			// keep the player in place until a gender is set
			e.getPlayer().teleport(e.getFrom());
		}
	}

	@EventHandler
	public void onPlayerChat(PlayerChatEvent e){
		if(!e.getMessage().startsWith("/")){
			GenderUser g = new GenderUser(e.getPlayer(), plugin);
			if(g.getGender() == null){
				e.getPlayer().sendMessage("§ePlease set your gender with §6/male§e or §6/female§e before playing!");
				e.setCancelled(true);
			}
		}
	}
}
