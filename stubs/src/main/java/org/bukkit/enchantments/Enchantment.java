// Stand-in for the Minecraft server's Enchantment: a registry by key.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public abstract class Enchantment {
	private static final Map<String, Enchantment> byKey = new HashMap<String, Enchantment>();
	/**
	 * Starts false here; in Bukkit it starts true until the server closes registration.
	 */
	private static boolean acceptingNew;
	public final NamespacedKey key;

	public Enchantment(NamespacedKey key) {
		this.key = key;
	}

	public static Enchantment getByKey(NamespacedKey key) {
		return byKey.get(key.toString());
	}

	public static void registerEnchantment(Enchantment enchantment) {
		if (byKey.containsKey(enchantment.key.toString()))
			throw new IllegalArgumentException("Already registered: " + enchantment.key);
		if (!acceptingNew)
			throw new IllegalStateException("Not accepting new enchantments");
		byKey.put(enchantment.key.toString(), enchantment);
	}

	public static void stopAcceptingRegistrations() {
		acceptingNew = false;
	}
}
