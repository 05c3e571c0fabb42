// Stand-in for the Minecraft server's Location.
package org.bukkit;

public class Location {
	public World world;
	public double x, y, z;
	public float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public void setPitch(float pitch) { this.pitch = pitch; }

	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	public String toString() {
		// Prints bare numbers; Bukkit's Location text names the world and each field.
		return x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
	}
}
