// Bukkit API stand-in; look[0] is the block looked at; messages print as "[NAME] message".
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public record Player(String getName, Block[] look) implements CommandSender {
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(getName.getBytes());
    }

    public Block getTargetBlockExact(int range) {
        return look[0];
    }

    public void sendMessage(String message) {
        System.out.println("[" + getName + "] " + message);
    }
}
