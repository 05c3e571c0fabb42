// Stand-in for the Minecraft server's Bukkit.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static java.util.List<org.bukkit.entity.Player> getOnlinePlayers() {
		return server.players;
	}
}
