// Bukkit API stand-in; the console prints messages as they are.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    default void sendMessage(String message) {
        System.out.println(message);
    }
}
