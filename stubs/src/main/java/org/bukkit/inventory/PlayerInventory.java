// Stand-in for the Minecraft server's PlayerInventory: the player holds slot 0.
package org.bukkit.inventory;

public class PlayerInventory {
	public final ItemStack[] items = new ItemStack[36];

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack getItemInHand() {
		return items[0] != null ? items[0] : new ItemStack(org.bukkit.Material.AIR, 0);
	}
}
