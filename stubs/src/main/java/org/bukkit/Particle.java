// Stand-in for the Minecraft server's Particle.
package org.bukkit;

public enum Particle { LAVA, FIREWORKS_SPARK, HEART, SLIME, CRIT_MAGIC, SNOWBALL, NOTE }
