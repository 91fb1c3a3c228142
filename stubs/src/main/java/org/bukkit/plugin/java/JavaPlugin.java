// Bukkit API stand-in, run by the stand-in Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Server server = Bukkit.getServer();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return server.dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    public void saveDefaultConfig() {
        File config = new File(getDataFolder(), "config.yml");
        if (config.exists()) return;
        try {
            getDataFolder().mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads config.yml afresh on every call with no bundled defaults, while Bukkit caches it until
     * reloadConfig.
     */
    public FileConfiguration getConfig() {
        try {
            return new FileConfiguration(new Yaml().load(Files.readString(new File(getDataFolder(), "config.yml").toPath())));
        } catch (IOException e) {
            return new FileConfiguration(null);
        }
    }
}
