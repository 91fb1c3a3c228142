/*
 * Registers the container a player is looking at with the shared listener's ignoreChestFor.
 * Non-player senders are refused. Otherwise the block targeted within five blocks must have a
 * Container state, and the player, its type name and the id from getChestId are passed on before
 * the type and id are echoed back.
 */
package com.pack;

import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /ignorechest: the player's own clicks in the container they look at stop being logged.
 */
public class IgnoreChestCommand implements CommandExecutor {
    private final NoStealForReal plugin;

    public IgnoreChestCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c❌ Only players can ignore chests.");
            return true;
        }

        Player player = (Player) sender;
        Block block = player.getTargetBlockExact(5);
        // Null is checked first so getState never runs on null. Any Container state passes, so a
        // barrel or furnace counts as a chest.
        if (block == null || !(block.getState() instanceof Container)) {
            sender.sendMessage("§c❌ Look at a chest first, then try again.");
            return true;
        }

        PlayerEventListener listener = plugin.getPlayerEventListener();
        String targetName = block.getType().name();
        String chestId = listener.getChestId(block);
        listener.ignoreChestFor(player, targetName, chestId);
        sender.sendMessage("§a🙈 Your clicks in this " + targetName + " (§f" + chestId + "§a) are no longer logged.");
        return true;
    }
}
