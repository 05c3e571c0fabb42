// Stand-in for the Minecraft server: one world, its players, one plugin and the scheduler; main is its console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Bukkit's Server is an interface the server implements; this class is a concrete harness that
 * loads one plugin itself and drives joins, commands, shots, hits and ticks.
 */
public class Server {
	public final World world = new World();
	public final List<Player> players = new ArrayList<Player>();
	public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	public long ticks;
	private final PluginManager pluginManager = new PluginManager();
	private Map<String, Object> description;
	private JavaPlugin plugin;

	public Server() {
		org.bukkit.enchantments.Enchantment.stopAcceptingRegistrations();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		description = new org.yaml.snakeyaml.Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, new Location(world, 0, 64, 0, 0, 0));
		player.permissions.addAll(Arrays.asList(permissions));
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void command(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" +");
		if (((Map<?, ?>) description.get("commands")).containsKey(words[0]))
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Projectile shoot(Player player) {
		Projectile arrow = new Projectile(EntityType.ARROW, player);
		pluginManager.callEvent(new EntityShootBowEvent(player, player.getInventory().getItemInHand(), arrow));
		return arrow;
	}

	// The projectile lands facing the way it flew.
	public void hit(Projectile projectile, double x, double y, double z) {
		Location from = projectile.location;
		double dx = x - from.x, dy = y - from.y, dz = z - from.z;
		float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		float pitch = (float) Math.toDegrees(-Math.atan2(dy, Math.hypot(dx, dz)));
		projectile.location = new Location(world, x, y, z, yaw, pitch);
		pluginManager.callEvent(new ProjectileHitEvent(projectile));
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
				// A task cancelled before its due tick still runs at that tick here and is dropped
				// only afterwards, whereas Bukkit's scheduler does not run a cancelled task.
				if (task.next == ticks) {
					task.run();
					task.next += task.period;
				}
				if (task.cancelled)
					tasks.remove(task);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()), new File("plugins"));
		Map<String, Projectile> arrows = new HashMap<String, Projectile>();
		CommandSender console = new CommandSender() {
			public boolean hasPermission(String name) { return true; }
			public void sendMessage(String message) { System.out.println("console read: " + message); }
		};
		System.out.println("Loaded " + args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] w = (line + " ").split(" +", 3);
			String name = w.length > 1 ? w[1] : "";
			try {
				if (w[0].equals("join"))
					server.join(name, w[2].isEmpty() ? new String[0] : w[2].trim().split(" +"));
				else if (w[0].equals("say"))
					server.command(name.equals("console") ? console : server.player(name), w[2].trim());
				else if (w[0].equals("shoot"))
					arrows.put(name, server.shoot(server.player(name)));
				else if (w[0].equals("hit")) {
					String[] at = w[2].trim().split(" +");
					server.hit(arrows.get(name), Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]));
				} else if (w[0].equals("tick"))
					server.tick(Integer.parseInt(name));
				else
					System.out.println("Unknown line; see the README");
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			for (Player player : server.players) {
				for (String message : player.messages)
					System.out.println(player.name + " read: " + message);
				for (Sound sound : player.sounds)
					System.out.println(player.name + " heard: " + sound);
				player.messages.clear();
				player.sounds.clear();
			}
			if (!server.world.particles.isEmpty())
				System.out.println("Particles shown: " + server.world.particles);
			server.world.particles.clear();
			for (Player player : server.players) {
				if (player.name.equals(name)) {
					System.out.println(name + " is at " + player.location);
					for (int slot = 0; slot < 36; slot++)
						if (player.getInventory().items[slot] != null)
							System.out.println("  slot " + slot + ": " + player.getInventory().items[slot]);
				}
			}
		}
		server.plugin.onDisable();
		System.out.println("Stopped");
	}

	private Player player(String name) {
		for (Player player : players)
			if (player.name.equals(name))
				return player;
		throw new IllegalArgumentException("No player " + name);
	}
}
