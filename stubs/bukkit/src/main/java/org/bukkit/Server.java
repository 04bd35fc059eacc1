package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the game server: loads plug-ins, keeps players and blocks, turns typed lines into commands and events. */
public class Server implements PluginManager, BukkitScheduler {
  private final File folder;
  private final PrintStream out;
  private final List<JavaPlugin> plugins = new ArrayList<>();
  private final Map<EventPriority, Map<Method, Listener>> handlers = new TreeMap<>();
  private final Map<String, Player> players = new LinkedHashMap<>();
  private final Map<String, Material> world = new HashMap<>();

  public Server(File folder, PrintStream out) {
    this.folder = folder;
    this.out = out;
    new File(folder, "plugins").mkdirs();
  }

  /** Arguments: the plug-in jars. Reads lines until "stop" or the end of input. */
  public static void main(String[] args) throws Exception {
    System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
    Server server = new Server(new File("."), System.out);
    for (String jar : args) {
      server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}));
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    while ((line = in.readLine()) != null && server.handle(line)) {
    }
    server.stop();
  }

  /** Loads and enables the plug-in whose plugin.yml this class loader holds. */
  public void load(ClassLoader loader) throws Exception {
    PluginDescriptionFile description;
    try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
      description = new PluginDescriptionFile(in);
    }
    JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).newInstance();
    plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
    plugins.add(plugin);
    plugin.onEnable();
  }

  public void stop() {
    for (JavaPlugin plugin : plugins) {
      plugin.onDisable();
    }
  }

  public PluginManager getPluginManager() {
    return this;
  }

  public BukkitScheduler getScheduler() {
    return this;
  }

  /** The online player of that name ignoring case, else the first whose name starts with it. */
  public Player getPlayer(String name) {
    // Bukkit picks, among prefix matches, the name closest in length. This stub takes the first
    // one in join order.
    Player found = null;
    for (Player player : players.values()) {
      if (player.getName().equalsIgnoreCase(name)) {
        return player;
      } else if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
        found = player;
      }
    }
    return found;
  }

  @Override
  public void registerEvents(Listener listener, JavaPlugin plugin) {
    // Only methods declared on the listener's own class are found here, while Bukkit also takes
    // public inherited ones.
    for (Method method : listener.getClass().getDeclaredMethods()) {
      EventHandler handler = method.getAnnotation(EventHandler.class);
      if (handler != null && method.getParameterCount() == 1) {
        method.setAccessible(true);
        handlers.computeIfAbsent(handler.priority(), priority -> new LinkedHashMap<>()).put(method, listener);
      }
    }
  }

  @Override
  public void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
    Thread thread = new Thread(() -> {
      try {
        Thread.sleep(delay * 50);
        task.run();
      } catch (InterruptedException e) {
      }
    });
    thread.setDaemon(true);
    thread.start();
  }

  /** Runs a command line (without its "/") through the plug-in whose plugin.yml declares it. */
  public boolean dispatch(CommandSender sender, String line) {
    String[] words = line.trim().split(" +");
    for (JavaPlugin plugin : plugins) {
      // Aliases, permission and usage from plugin.yml are ignored, so a false result prints
      // nothing, unlike Bukkit, which sends the usage text.
      for (String name : plugin.getDescription().getCommands().keySet()) {
        if (name.equalsIgnoreCase(words[0])) {
          return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
      }
    }
    sender.sendMessage("Unknown command: /" + words[0]);
    return false;
  }

  private <T extends Event> T call(T event) {
    for (Map<Method, Listener> level : handlers.values()) {
      for (Map.Entry<Method, Listener> handler : level.entrySet()) {
        if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
          try {
            handler.getKey().invoke(handler.getValue(), event);
          } catch (ReflectiveOperationException e) {
            e.printStackTrace(out);
          }
        }
      }
    }
    return event;
  }

  private Block block(Location location) {
    return new Block(location, world.getOrDefault(location.toString(), Material.AIR));
  }

  /** Handles one typed line; false once it is "stop". */
  public boolean handle(String line) {
    String[] words = line.trim().split(" +");
    Player player = players.get(words[0]);
    try {
      Location at = words.length > 4 && words[1].matches("place|click|break|move")
          ? new Location(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])) : null;
      if (words[0].equals("stop")) {
        return false;
      } else if (words[0].equals("wait")) {
        Thread.sleep(Long.parseLong(words[1]) * 50);
      } else if (words[1].equals("join")) {
        boolean op = words.length > 2 && words[2].equals("op");
        player = new Player(this, out, words[0], op, Arrays.asList(words).subList(op ? 3 : 2, words.length));
        players.put(words[0], player);
        call(new PlayerJoinEvent(player));
      } else if (player == null) {
        out.println(words[0] + " is not online");
      } else if (words[1].startsWith("/")) {
        player.performCommand(line.substring(line.indexOf('/') + 1));
      } else if (words[1].equals("chat")) {
        String text = line.trim().replaceFirst("^\\S+ +chat *", "");
        if (!call(new PlayerChatEvent(player, text)).isCancelled()) {
          for (Player each : players.values()) {
            each.sendMessage("<" + player.getName() + "> " + text);
          }
        }
      } else if (words[1].equals("sneak")) {
        player.sneaking = words[2].equals("on");
      } else if (words[1].equals("place")) {
        // No BlockPlaceEvent fires here, unlike a placement in Bukkit.
        world.put(at.toString(), Material.valueOf(words[5].toUpperCase()));
      } else if (words[1].equals("click")) {
        call(new PlayerInteractEvent(player, block(at)));
      } else if (words[1].equals("break")) {
        if (!call(new BlockBreakEvent(player, block(at))).isCancelled()) {
          world.remove(at.toString());
        }
        out.println(at + " is " + block(at).getType());
      } else if (words[1].equals("move")) {
        Location from = player.location;
        player.location = at;
        // A cancelled move is not undone here, unlike Bukkit, which puts the player back at from.
        call(new PlayerMoveEvent(player, from));
        out.println(player.getName() + " is at " + player.location);
      } else {
        out.println("Unknown line: " + line);
      }
    } catch (Exception e) {
      e.printStackTrace(out);
    }
    return true;
  }
}
