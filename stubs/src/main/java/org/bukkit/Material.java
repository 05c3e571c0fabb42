// Stand-in for the Minecraft server's Material.
package org.bukkit;

public enum Material { AIR, BOW, ARROW }
