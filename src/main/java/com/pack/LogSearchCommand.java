/*
 * Handles a search command that reads the plugin's interaction log line by line and reports every
 * line containing the first argument, ignoring case. It reads the same file that the event
 * listener appends to and that the plugin creates on enable. It prints at most 25 results and then
 * a count of the rest.
 */
package com.pack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LogSearchCommand implements CommandExecutor {
    private final NoStealForReal plugin;

    public LogSearchCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 1) {
            sender.sendMessage("§c❌ Usage: /logsearch <keyword>");
            return true;
        }

        // Only the first argument is used, so a multi-word keyword is searched by its first word;
        // lowercasing both the keyword and each line makes the match case-insensitive.
        String keyword = args[0].toLowerCase();
        File logFile = new File(plugin.getDataFolder(), "logs/interaction-log.txt");

        if (!logFile.exists()) {
            sender.sendMessage("§7📭 No logs found yet. Looks like everyone’s been behaving... or have they? 👀");
            return true;
        }

        List<String> matches = new ArrayList<>();

        // The whole file is scanned and every match is kept in memory before anything is sent, so
        // the total count can be reported even though only part of it is printed.
        try (BufferedReader reader = new BufferedReader(new FileReader(logFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.toLowerCase().contains(keyword)) {
                    matches.add(line);
                }
            }
        } catch (IOException e) {
            sender.sendMessage("§c⚠️ Something went wrong reading the logs. I think it burned...");
            plugin.getLogger().warning("LogSearch failed: " + e.getMessage());
            return true;
        }

        if (matches.isEmpty()) {
            sender.sendMessage("§e🔎 No results found for: §f" + keyword);
        } else {
            sender.sendMessage("§a✅ Found " + matches.size() + " matching entries:");

            // With 30 matches, entries 1 to 25 are sent here and the check below adds "...and 5
            // more."
            matches.stream().limit(25).forEach(match ->
                    sender.sendMessage("§7- §f" + match));

            if (matches.size() > 25) {
                sender.sendMessage("§8...and " + (matches.size() - 25) + " more.");
            }
        }

        return true;
    }
}
