// Stand-in for the Minecraft server's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	public String displayName;
	public List<String> lore;
	public final Map<String, Integer> enchants = new java.util.HashMap<String, Integer>();

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/**
	 * Ignores the restriction flag; Bukkit rejects out-of-range levels unless it is set.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment.key.toString(), level);
	}
}
