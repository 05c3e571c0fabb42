// Stand-in for the Minecraft server's World: keeps the particles shown.
package org.bukkit;

public class World {
	public final java.util.List<Particle> particles = new java.util.ArrayList<Particle>();

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
		particles.add(particle);
	}
}
