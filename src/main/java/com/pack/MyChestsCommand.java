/*
 * Replies to a player with the container ids stored under their UUID in the listener's
 * ignored-chests map, one message per id after a count header. Console senders are refused, and a
 * missing or empty set gets a hint to use /ignorechest instead.
 */
package com.pack;

import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /mychests by listing the ids of the containers the player ignores with /ignorechest.
 */
public class MyChestsCommand implements CommandExecutor {
    private final NoStealForReal plugin;

    public MyChestsCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c❌ Only players have chests.");
            return true;
        }

        // get gives null for a player with no entry in the map, which the next check treats like
        // an empty set.
        Set<String> chests = plugin.getPlayerEventListener().getIgnoredChests().get(((Player) sender).getUniqueId());
        if (chests == null || chests.isEmpty()) {
            sender.sendMessage("§7📭 You ignore no chests. Look at one and use /ignorechest.");
            return true;
        }

        sender.sendMessage("§a📦 You ignore " + chests.size() + " chests:");
        chests.forEach(chestId -> sender.sendMessage("§7- §f" + chestId));
        return true;
    }
}
