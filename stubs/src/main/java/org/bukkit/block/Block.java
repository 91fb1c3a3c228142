// Bukkit API stand-in: chests, barrels, hoppers and furnaces have a Container state.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public record Block(World getWorld, int getX, int getY, int getZ, Material getType) {
    public Object getState() {
        return getType.name().matches("CHEST|BARREL|HOPPER|FURNACE") ? new Container() { } : this;
    }
}
