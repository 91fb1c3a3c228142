// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, CHEST, TRAPPED_CHEST, BARREL, HOPPER, FURNACE, STONE, CRAFTING_TABLE, DIAMOND, IRON_INGOT, DIAMOND_SWORD
}
