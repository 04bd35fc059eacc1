package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit: values under dotted paths, each dot a nested section, saved as block-style YAML. */
public class FileConfiguration {
  protected Map<Object, Object> root = new LinkedHashMap<>();

  public Object get(String path) {
    Object node = root;
    for (String key : path.split("\\.")) {
      if (!(node instanceof Map)) {
        return null;
      }
      node = ((Map<?, ?>) node).get(key);
    }
    return node;
  }

  /** A null value removes the key. */
  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<Object, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(section.get(keys[i]) instanceof Map)) {
        section.put(keys[i], new LinkedHashMap<>());
      }
      section = (Map<Object, Object>) section.get(keys[i]);
    }
    if (value == null) {
      section.remove(keys[keys.length - 1]);
    } else {
      section.put(keys[keys.length - 1], value);
    }
  }

  public int getInt(String path) {
    Object value = get(path);
    // A non-number gives 0 here, where Bukkit first tries to parse the value's text.
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    // Parent folders are not created here, unlike Bukkit's save, so a missing folder throws.
    Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
  }
}
