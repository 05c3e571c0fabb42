// Stand-in for the Minecraft server's Plugin.
package org.bukkit.plugin;

public interface Plugin {
	org.bukkit.Server getServer();
}
