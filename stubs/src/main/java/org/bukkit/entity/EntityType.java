// Stand-in for the Minecraft server's EntityType.
package org.bukkit.entity;

public enum EntityType { PLAYER, ARROW, SPECTRAL_ARROW, SNOWBALL, SKELETON }
