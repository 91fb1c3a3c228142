// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * getEnchants returns the stored map, where Bukkit returns an unmodifiable copy.
 */
public record ItemMeta(Map<Enchantment, Integer> getEnchants) {
    public boolean hasEnchants() {
        return !getEnchants.isEmpty();
    }
}
