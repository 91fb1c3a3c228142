// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, CHEST, BARREL, HOPPER, FURNACE, STONE, DIAMOND, IRON_INGOT, DIAMOND_SWORD
}
