// Stand-in for the Minecraft server's Permissible.
package org.bukkit.permissions;

public interface Permissible {
	boolean hasPermission(String name);
}
