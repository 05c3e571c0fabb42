// Stand-in for the Minecraft server's EntityShootBowEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/**
 * Not cancellable and carries no force, unlike Bukkit's event.
 */
public class EntityShootBowEvent {
	private final Entity entity, projectile;
	private final ItemStack bow;

	public EntityShootBowEvent(Entity entity, ItemStack bow, Entity projectile) {
		this.entity = entity;
		this.bow = bow;
		this.projectile = projectile;
	}

	public Entity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.type; }
	public ItemStack getBow() { return bow; }
	public Entity getProjectile() { return projectile; }
}
