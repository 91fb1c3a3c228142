/*
 * Reads logs/interaction-log.txt under the plugin's data folder and sends its final ten lines,
 * oldest first, after a header giving how many are shown out of the total. A missing file counts
 * as empty, and a read failure is reported to the sender and logged as a warning.
 */
package com.pack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /viewlog by sending the last 10 entries of the interaction log, oldest first.
 */
public class ViewLogCommand implements CommandExecutor {
    private final NoStealForReal plugin;

    public ViewLogCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        File logFile = new File(plugin.getDataFolder(), "logs/interaction-log.txt");
        List<String> entries;

        try {
            entries = logFile.exists() ? Files.readAllLines(logFile.toPath()) : List.of();
        } catch (IOException e) {
            sender.sendMessage("§c⚠️ Something went wrong reading the logs. I think it burned...");
            plugin.getLogger().warning("ViewLog failed: " + e.getMessage());
            return true;
        }

        if (entries.isEmpty()) {
            sender.sendMessage("§7📭 No logs found yet. Looks like everyone’s been behaving... or have they? 👀");
            return true;
        }

        // With 12 lines the view starts at index 2 and shows 10; with 4 lines, Math.max holds the
        // start at 0 and all 4 show.
        List<String> last = entries.subList(Math.max(0, entries.size() - 10), entries.size());
        sender.sendMessage("§a📜 Showing the last " + last.size() + " of " + entries.size() + " entries:");
        last.forEach(entry -> sender.sendMessage("§7- §f" + entry));
        return true;
    }
}
