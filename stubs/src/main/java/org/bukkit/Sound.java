// Stand-in for the Minecraft server's Sound.
package org.bukkit;

public enum Sound { BLOCK_NOTE_BLOCK_PLING, BLOCK_SLIME_BLOCK_PLACE, ENTITY_CAT_AMBIENT, ENTITY_FIREWORK_ROCKET_BLAST }
