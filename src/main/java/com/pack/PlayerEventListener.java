/*
 * Watches clicks in inventories backed by container blocks and records each click as one line in
 * the interaction log, optionally forwarding it as a chat alert through a console command.
 * onInventoryClick filters the event and skips chests the clicking player has ignored. It then
 * picks the item and a verb from the action name and passes the line built by formatLogEntry to
 * logToFile and sendDiscordAlert. The ignore map is held here and filled by ignoreChestFor, keyed
 * by player UUID, with ids in the getChestId format.
 */
package com.pack;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class PlayerEventListener implements Listener {
    private final Plugin plugin;
    private final File logFile;
    /**
     * Maps a player's UUID to their ignored chest ids; click handling checks only this map, not
     * the plugin's map of the same shape.
     */
    private final Map<UUID, Set<String>> ignoredChests = new HashMap<>();

    public PlayerEventListener(Plugin plugin) {
        this.plugin = plugin;
        this.logFile = new File(plugin.getDataFolder(), "logs/interaction-log.txt");
    }

    public Map<UUID, Set<String>> getIgnoredChests() {
        return ignoredChests;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        if (e.getClickedInventory() == null) return;

        Player player = (Player) e.getWhoClicked();
        Inventory inventory = e.getClickedInventory();
        // Inventories with no location give a null block, and the check below returns early for
        // them.
        Block block = inventory.getLocation() != null ? inventory.getLocation().getBlock() : null;

        // getState gives a snapshot of the block; only blocks whose state is a Container get past
        // this check.
        if (block == null || !(block.getState() instanceof Container)) return;

        String chestId = getChestId(block);

        // Creating an empty set on a player's first click keeps the get below from returning null,
        // and it leaves one entry per clicking player in the map.
        ignoredChests.putIfAbsent(player.getUniqueId(), new HashSet<>());
        if (ignoredChests.get(player.getUniqueId()).contains(chestId)) return;

        // The InventoryAction name is lowercased so that substring checks can classify it, e.g.
        // PICKUP_HALF becomes pickup_half.
        String action = e.getAction().toString().toLowerCase();
        // A place action puts in the cursor's item, other clicks use the clicked slot's item; a
        // click with no item returns without logging.
        ItemStack item = action.contains("place") ? e.getCursor() : e.getCurrentItem();

        if (item == null || item.getType() == Material.AIR) return;

        // Examples: PICKUP_ALL and MOVE_TO_OTHER_INVENTORY give "took out", PLACE_ONE and
        // HOTBAR_SWAP give "put in", and DROP_ONE_SLOT keeps "messed with".
        String changeType = "messed with";
        if (action.contains("pickup") || action.contains("move_to_other")) {
            changeType = "took out";
        } else if (action.contains("place") || action.contains("swap")) {
            changeType = "put in";
        }

        String logEntry = formatLogEntry(player.getName(), block, changeType, item);
        logToFile(logEntry);
        sendDiscordAlert(logEntry);
    }

    /**
     * The result reads like "<name> interacted with CHEST at 10,64,-5 at <timestamp> | took out 3x
     * DIAMOND"; the world name is not included, and this single line is what the search command
     * matches against.
     */
    private String formatLogEntry(String player, Block block, String action, ItemStack item) {
        String location = block.getX() + "," + block.getY() + "," + block.getZ();
        String containerType = block.getType().name().toUpperCase(Locale.ROOT);
        String itemInfo = formatItemDetails(item);
        // A new formatter is built on each call and uses the server's default time zone; the
        // year-first pattern makes entries sort by time as text.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        return player + " interacted with " + containerType + " at " + location + " at " + timestamp + " | " + action + " " + itemInfo;
    }

    private String formatItemDetails(ItemStack item) {
        // Enchantments are added as the key without its namespace plus the level, e.g. "1x
        // DIAMOND_SWORD [Enchants: sharpness 5]".
        StringBuilder sb = new StringBuilder(item.getAmount() + "x " + item.getType().name());

        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.hasEnchants()) {
            List<String> enchants = new ArrayList<>();
            meta.getEnchants().forEach((enchant, level) -> {
                enchants.add(enchant.getKey().getKey() + " " + level);
            });
            sb.append(" [Enchants: ").append(String.join(", ", enchants)).append("]");
        }

        return sb.toString();
    }

    /**
     * Package-private, so other classes in com.pack can build matching ids; e.g. "world:10,64,-5"
     * keeps equal coordinates in different worlds distinct.
     */
    String getChestId(Block block) {
        return block.getWorld().getName() + ":" + block.getX() + "," + block.getY() + "," + block.getZ();
    }

    private void logToFile(String logLine) {
        // The file is opened in append mode for each line and closed right after; a write failure
        // only logs a warning, and the alert step still runs.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(logLine + "\n");
        } catch (IOException e) {
            plugin.getLogger().warning("💥 Failed to write to log file: " + e.getMessage());
        }
    }

    private void sendDiscordAlert(String message) {
        // Missing boolean keys read as false, so alerts stay off unless enabled is set, and the
        // channel falls back to admin-alerts.
        if (!plugin.getConfig().getBoolean("alertSettings.discord.enabled")) return;

        String channel = plugin.getConfig().getString("alertSettings.discord.channel", "admin-alerts");
        boolean tagAdmin = plugin.getConfig().getBoolean("alertSettings.discord.tagAdmin");
        boolean privateThread = plugin.getConfig().getBoolean("alertSettings.discord.privateThread");

        StringBuilder msg = new StringBuilder("💣 **Suspicious Activity Detected** 💣\n");
        msg.append("```").append(message).append("```");

        if (tagAdmin) msg.append("\n<@admin> I’d keep an eye on this 👀");

        // Double quotes become single quotes because the whole message is wrapped in double quotes
        // inside the dispatched command string.
        String finalMsg = msg.toString().replace("\"", "'");

        // With privateThread the message goes to the configured channel; otherwise it is broadcast
        // and channel is unused. The command runs as the console.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                privateThread
                        ? "discordsrv message " + channel + " \"" + finalMsg + "\""
                        : "discordsrv broadcast \"" + finalMsg + "\"");
    }

    /**
     * targetName is not used: the chest id goes into the calling player's own set, and adding an
     * id that is already there changes nothing.
     */
    public void ignoreChestFor(Player player, String targetName, String chestId) {
        ignoredChests.putIfAbsent(player.getUniqueId(), new HashSet<>());
        ignoredChests.get(player.getUniqueId()).add(chestId);
    }
}
