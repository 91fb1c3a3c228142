/*
 * Plugin entry point. On enable it stores a static instance, writes the default config, makes sure
 * the interaction log exists, registers the inventory listener and binds four commands to their
 * executors. The listener and the log search command both build the same log path under the data
 * folder. The listener keeps its own ignored-chest map, separate from the one exposed here.
 */
package com.pack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class NoStealForReal extends JavaPlugin {
    private static NoStealForReal instance;

    /**
     * Maps a player's UUID to the chest ids they ignore; the getter hands out this live map, so
     * callers change it directly.
     */
    private final Map<UUID, Set<String>> ignoredChests = new HashMap<>();

    public static NoStealForReal getInstance() {
        return instance;
    }

    public Map<UUID, Set<String>> getIgnoredChests() {
        return ignoredChests;
    }

    private PlayerEventListener playerEventListener;

    @Override
    public void onEnable() {

        // Set first so that getInstance returns this plugin from here on; it is null before enable
        // runs.
        instance = this;
        saveDefaultConfig();
        createLogFile(); // make sure the log file exists
    
        // Register the event listener
        playerEventListener = new PlayerEventListener(this);
        getServer().getPluginManager().registerEvents(playerEventListener, this);
    
        // Register commands
        getCommand("ignorechest").setExecutor(new IgnoreChestCommand(this));
        // getCommand returns null for a name missing from plugin.yml, which would throw here and
        // skip the registrations and log line that follow.
        getCommand("viewlog").setExecutor(new ViewLogCommand(this));
        getCommand("logsearch").setExecutor(new LogSearchCommand(this));
        getCommand("mychests").setExecutor(new MyChestsCommand(this));
    
        getLogger().info("NoStealForReal has booted up. The watchful eye is watching. 👁");
    }

    private void createLogFile() {
        File logFile = new File(getDataFolder(), "logs/interaction-log.txt");
        if (!logFile.exists()) {
            try {
                // mkdirs also creates the data folder itself if it is absent; if file creation
                // fails, only a warning is logged and enabling carries on.
                logFile.getParentFile().mkdirs(); // 🔧 make sure /logs/ exists
                logFile.createNewFile();
                getLogger().info("Log file created: " + logFile.getPath());
            } catch (IOException e) {
                getLogger().warning("Couldn't create log file! " + e.getMessage());
            }
        }
    }
    
    public PlayerEventListener getPlayerEventListener() {
        return playerEventListener;
    }
    

    @Override
    public void onDisable() {
        getLogger().info("NoStealForReal is shutting down. But don’t get comfy, I’ll be back.");
    }
}
