/*
 * Plugin entry point that registers the gender listener and handles the /male, /female and /gender
 * commands. Each command reads or writes a per-player gender through a new GenderUser. Gender
 * values are stored in per-name YAML files, so commands and events share state on disk rather than
 * in memory.
 */
package me.velrezo;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Gender extends JavaPlugin {
	
	@Override
	public void onEnable(){
		getServer().getPluginManager().registerEvents(new GenderListener(this), this);

        System.out.println('[' + getDescription().getName() + "] Enabled v" + getDescription().getVersion());
	}
	
	@Override
	public void onDisable(){
		System.out.println('[' + getDescription().getName() + "] Disabled v" + getDescription().getVersion());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("male")) { 
			if(args.length == 1){
				if(sender.hasPermission("gender.admin")){
					// With one argument, an admin sets the gender for that name directly. The name
					// is not checked against any known player, and an existing value is
					// overwritten.
					GenderUser g = new GenderUser(null, this);
					g.name = args[0];
					g.setGender(true);
					sender.sendMessage("§6Gender set!");
				}
				else{
					sender.sendMessage("§4You do not have access to this command.");
				}
			}
			else if(sender instanceof Player){
				GenderUser g = new GenderUser((Player) sender, this);
				if(g.getGender() == null){
					g.setGender(true);
					sender.sendMessage("§6Gender set!");
				}
				else{
					sender.sendMessage("§4You cannot set your gender more than once.");
				}
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("female")) { 
			if(args.length == 1){
				if(sender.hasPermission("gender.admin")){
					GenderUser g = new GenderUser(null, this);
					g.name = args[0];
					g.setGender(false);
					sender.sendMessage("§6Gender set!");
				}
				else{
					sender.sendMessage("§4You do not have access to this command.");
				}
			}
			else if(sender instanceof Player){
				GenderUser g = new GenderUser((Player) sender, this);
				if(g.getGender() == null){
					g.setGender(false);
					sender.sendMessage("§6Gender set!");
				}
				else{
					sender.sendMessage("§4You cannot set your gender more than once.");
				}
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("gender")) { 
			if(args.length == 1){
				if(getServer().getPlayer(args[0]) != null){
					GenderUser g = new GenderUser(getServer().getPlayer(args[0]), this);
					sender.sendMessage("§6" + getServer().getPlayer(args[0]).getName() + " §eis " + g.getGender());
				}
				else{
					// For names not currently online, the raw argument is used as the file name.
					// An unset gender prints as the text null through string concatenation.
					GenderUser g = new GenderUser(null, this);
					g.name = args[0];
					sender.sendMessage("§6" + args[0] + " §eis " + g.getGender());
				}
			}
			else{
				sender.sendMessage("§4Incorrect usage, use the command like this: /gender playernamehere");
			}
			return true;
		} 
		return false; 
	}
}
