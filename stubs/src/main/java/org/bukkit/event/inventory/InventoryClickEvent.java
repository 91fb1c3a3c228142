// Bukkit API stand-in; the action is an InventoryAction name.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public record InventoryClickEvent(Player getWhoClicked, Inventory getClickedInventory, String getAction,
        ItemStack getCurrentItem, ItemStack getCursor) {
}
