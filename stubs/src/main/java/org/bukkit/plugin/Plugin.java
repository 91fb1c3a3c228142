// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Declares only three of Bukkit's Plugin methods.
 */
public interface Plugin {
    File getDataFolder();

    Logger getLogger();

    FileConfiguration getConfig();
}
