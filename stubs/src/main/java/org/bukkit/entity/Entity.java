// Stand-in for the Minecraft server's Entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity implements org.bukkit.permissions.Permissible {
	public final EntityType type;
	public Location location;
	public final java.util.Set<String> permissions = new java.util.HashSet<String>();

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public org.bukkit.World getWorld() {
		return location.world;
	}

	/**
	 * Only names put into the set count; Bukkit also grants by op status and permission defaults.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
