package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit. */
public class YamlConfiguration extends FileConfiguration {
  /** A missing or empty file gives an empty configuration. */
  @SuppressWarnings("unchecked")
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try (InputStream in = Files.newInputStream(file.toPath())) {
      Object yaml = new Yaml().load(in);
      if (yaml instanceof Map) {
        config.root = (Map<Object, Object>) yaml;
      }
    } catch (IOException e) {
      // no file to read: the configuration stays empty
    }
    return config;
  }
}
