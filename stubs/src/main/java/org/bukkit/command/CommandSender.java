// Stand-in for the Minecraft server's CommandSender.
package org.bukkit.command;

public interface CommandSender extends org.bukkit.permissions.Permissible {
	void sendMessage(String message);
}
