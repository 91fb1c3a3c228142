// Bukkit API stand-in.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    /**
     * Bukkit declares sendMessage abstract; here senders print to standard output.
     */
    default void sendMessage(String message) {
        System.out.println(message);
    }
}
