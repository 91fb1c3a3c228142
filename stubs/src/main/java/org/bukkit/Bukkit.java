// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Unlike Bukkit, this stub ignores the server and builds a new sender.
     */
    public static CommandSender getConsoleSender() {
        return () -> "CONSOLE";
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        return server.dispatch(sender, line);
    }
}
