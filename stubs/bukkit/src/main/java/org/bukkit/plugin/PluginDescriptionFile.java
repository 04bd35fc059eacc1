package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit. */
public class PluginDescriptionFile {
  private final Map<String, Object> yaml;

  public PluginDescriptionFile(InputStream in) {
    // No check here; Bukkit throws when name or main is missing.
    yaml = new Yaml().load(in);
  }

  public String getName() {
    return (String) yaml.get("name");
  }

  public String getVersion() {
    return String.valueOf(yaml.get("version"));
  }

  public String getMain() {
    return (String) yaml.get("main");
  }

  @SuppressWarnings("unchecked")
  public Map<String, Object> getCommands() {
    return (Map<String, Object>) yaml.get("commands");
  }
}
