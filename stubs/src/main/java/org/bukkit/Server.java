// Stand-in Minecraft server: enables the plug-in in plugin.yml, then plays input lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Map<String, Command> commands = new HashMap<>();
    public File dataFolder;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        run(new File("."), new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void run(File folder, BufferedReader in) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        server.dataFolder = new File(folder, "plugins/" + description.get("name"));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> server.commands.put((String) name, new Command()));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) server.play(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        plugin.onDisable();
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored, whereas Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    boolean dispatch(CommandSender sender, String line) {
        // Every dispatched line is printed, including console and plugin calls, which Bukkit's
        // dispatchCommand does not do.
        System.out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void play(String line) throws Exception {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            dispatch(Bukkit.getConsoleSender(), line.substring(1));
            return;
        }
        Player player = players.computeIfAbsent(words[0], name -> new Player(name, new Block[1]));
        if (words[1].startsWith("/")) {
            dispatch(player, line.substring(line.indexOf('/') + 1));
        } else if (words[1].equals("look")) {
            player.look()[0] = block(words);
        } else if (words[1].equals("click")) {
            click(player, words);
        }
    }

    private static Block block(String[] words) {
        return new Block(new World(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]),
                Integer.parseInt(words[5]), Material.valueOf(words[6]));
    }

    private void click(Player player, String[] words) throws Exception {
        Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
        for (int i = 10; i + 1 < words.length; i += 2) {
            enchants.put(new Enchantment(new NamespacedKey(words[i])), Integer.parseInt(words[i + 1]));
        }
        ItemStack item = words.length > 9
                ? new ItemStack(Material.valueOf(words[9]), Integer.parseInt(words[8]), new ItemMeta(enchants)) : null;
        boolean onCursor = words.length > 9 && words[8].startsWith("+");
        InventoryClickEvent event = new InventoryClickEvent(player, new Inventory(new Location(block(words))), words[7],
                onCursor ? null : item, onCursor ? item : null);
        // Handlers run in reflection order without priorities, and one that throws stops the rest;
        // Bukkit orders by priority and logs a failing handler before going on.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
