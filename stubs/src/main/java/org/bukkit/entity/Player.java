// Stand-in for the Minecraft server's Player: keeps what it read and heard.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	public final String name;
	public final List<String> messages = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	/**
	 * Records only the sound; location, volume and pitch are ignored, whereas Bukkit plays it at
	 * that spot.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
