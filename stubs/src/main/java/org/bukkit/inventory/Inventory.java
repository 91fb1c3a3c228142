// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Location;

public record Inventory(Location getLocation) {
}
