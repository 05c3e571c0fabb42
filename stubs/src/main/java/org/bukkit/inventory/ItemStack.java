// Stand-in for the Minecraft server's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	public final Material type;
	public final int amount;
	public short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/**
	 * Gives the live meta, so edits stick without setItemMeta; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public String toString() {
		return type + " x" + amount + " durability " + durability + " name " + meta.displayName + " lore " + meta.lore + " enchants " + meta.enchants;
	}
}
