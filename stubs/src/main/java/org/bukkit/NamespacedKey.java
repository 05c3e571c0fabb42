// Stand-in for the Minecraft server's NamespacedKey.
package org.bukkit;

public class NamespacedKey {
	private final String key;

	private NamespacedKey(String key) {
		this.key = key;
	}

	/**
	 * No check of the key's characters here, unlike Bukkit, which rejects invalid keys.
	 */
	public static NamespacedKey minecraft(String key) {
		return new NamespacedKey("minecraft:" + key);
	}

	public String toString() {
		return key;
	}
}
