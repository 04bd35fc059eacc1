/*
 * Reads and writes one gender value for a player name, in a YAML file named after that name inside
 * the plugin's data folder.
 */
package me.velrezo;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class GenderUser {

	/**
	 * Null when built without a player, so callers must assign it before any read or write.
	 */
	String name;
	Gender plugin;

	public GenderUser(Player p, Gender instance){
		plugin = instance;
		if(p != null){
			name = p.getName();
		}
	}

	private File getUserFile(){
		File f = new File(plugin.getDataFolder() + File.separator + name + ".yml");
		try {
			String base = plugin.getDataFolder().getCanonicalPath() + File.separator;
			// Names whose canonical path falls outside the data folder, such as ones containing
			// ../, yield null. In that case setGender stores nothing and getGender reports no
			// gender.
			if(!f.getCanonicalPath().startsWith(base)){
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return f;
	}

	public void setGender(boolean male){
		File f = getUserFile();
		if(f == null){
			return;
		}
		if(!f.exists()){
			plugin.getDataFolder().mkdir();
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(f);
		config.set("gender", male ? "Male" : "Female");
		try {
			config.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getGender(){
		File f = getUserFile();
		if(f == null){
			return null;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(f);
		return config.getString("gender");
	}

}
