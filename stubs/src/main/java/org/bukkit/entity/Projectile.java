// Stand-in for the Minecraft server's Projectile.
package org.bukkit.entity;

public class Projectile extends Entity {
	private final Entity shooter;
	public boolean removed;

	public Projectile(EntityType type, Entity shooter) {
		super(type, shooter.getLocation());
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}

	/**
	 * Only removal makes it invalid here; Bukkit also counts death or unloading.
	 */
	public boolean isValid() {
		return !removed;
	}

	public void remove() {
		removed = true;
	}
}
