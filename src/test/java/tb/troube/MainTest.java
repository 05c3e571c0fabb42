/*
 * JUnit 4 tests that drive the plugin class Main through the stub Server. Before each test a new
 * Server loads the plugin into a temporary folder; the test then joins players, runs commands,
 * shoots, hits and ticks. Results are read back from what the stubs record: player messages,
 * sounds, locations and inventory slots, and the world's particle list. Several tests rewrite
 * config.yml with set() after enabling and expect the next join, shot or reload to follow the new
 * value. The stub's enchantment registry is static, so it outlives each Server and each test.
 */
package tb.troube;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit builds a new test object for each test, so each test gets its own Server, and its
	 * constructor closes enchantment registration again.
	 */
	Server server = new Server();
	Main main;
	File config;

	@Before
	public void enable() throws Exception {
		// load reads plugin.yml from the test class path, creates the class it names as main,
		// gives it a data folder under the temporary root and calls onEnable.
		main = (Main) server.load(getClass().getClassLoader(), folder.getRoot());
		// Assumes plugin.yml names the plugin TeleportBow, since the data folder takes that name.
		config = new File(folder.getRoot(), "TeleportBow/config.yml");
	}

	/**
	 * Replaces each line that starts with key and a colon, so set("Sound", "meow") gives Sound:
	 * meow; a key not found leaves the file as it was, and key is read as a regex, so $ and \ in
	 * value are special.
	 */
	void set(String key, String value) throws Exception {
		String text = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		Files.write(config.toPath(), text.replaceAll("(?m)^" + key + ":.*", key + ": " + value).getBytes("UTF-8"));
	}

	String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}

	@Test
	public void enableWritesConfigOnceAndRegistersGlow() throws Exception {
		assertEquals(Files.readAllLines(new File("src/main/resources/config.yml").toPath()), Files.readAllLines(config.toPath()));
		assertNotNull(Enchantment.getByKey(NamespacedKey.minecraft("70")));
		set("Sound", "meow");
		// A second load into the same folder must keep the edited file and not copy the default
		// over it.
		new Server().load(getClass().getClassLoader(), folder.getRoot());
		assertTrue(Files.readAllLines(config.toPath()).contains("Sound: meow"));
	}

	@Test
	public void joinGivesNamedBowAndArrow() {
		ItemStack[] items = server.join("Ann").getInventory().items;
		assertEquals(Material.BOW, items[0].type);
		// The config holds &3Teleport&fBow (see the reload test), and here each & has become the
		// section sign.
		assertEquals("\u00a73Teleport\u00a7fBow", items[0].getItemMeta().displayName);
		assertEquals(Arrays.asList("\u00a77Shoot to teleport where the arrow lands."), items[0].getItemMeta().lore);
		assertEquals(Collections.singletonMap("minecraft:70", 1), items[0].getItemMeta().enchants);
		assertEquals("\u00a73Teleport\u00a7fArrow", items[8].getItemMeta().displayName);
		assertTrue(items[8].getItemMeta().enchants.isEmpty());
	}

	@Test
	public void helpAndGetbow() {
		Player ann = server.join("Ann");
		server.command(ann, "/tpbow");
		server.command(ann, "/tpbow dance");
		// Bare /tpbow and an unknown word each give the same nine lines, so 18 = 2 × 9.
		assertEquals(18, ann.messages.size());
		assertEquals(ann.messages.subList(0, 9), ann.messages.subList(9, 18));
		assertEquals("\u00a7bUse \u00a7f/tpbow getbow\u00a7b to get the bow.", ann.messages.get(6));
		ann.getInventory().items[0] = null;
		server.command(ann, "/tpbow getbow");
		assertEquals(Material.BOW, ann.getInventory().items[0].type);
		assertTrue(last(ann).endsWith("You got a new bow!"));
	}

	@Test
	public void reloadOnlyForAdmins() throws Exception {
		Player ann = server.join("Ann", "tpbow.admin"), bob = server.join("Bob");
		set("BowName", "Red");
		server.command(bob, "/tpbow reload");
		assertEquals("\u00a74You don`t have the permission to use this command", last(bob));
		assertEquals("&3Teleport&fBow", main.getConfig().getString("BowName"));
		server.command(ann, "/tpbow reload");
		assertTrue(last(ann).endsWith("Reloaded!"));
		assertEquals("Red", main.getConfig().getString("BowName"));
		config.delete();
		server.command(ann, "/tpbow reload");
		assertTrue(config.exists());
		// A sender that is not a Player but has every permission; any message to it fails the
		// test, so bare /tpbow must send it nothing.
		server.command(new CommandSender() {
			public boolean hasPermission(String name) { return true; }
			public void sendMessage(String message) { fail(message); }
		}, "/tpbow");
	}

	@Test
	public void shootTrailsOneParticleATick() throws Exception {
		set("Particles", "Fire");
		Player ann = server.join("Ann");
		Projectile arrow = server.shoot(ann);
		// Shooting is expected to move the held bow's durability from the stub's default 0 to -1.
		assertEquals(-1, ann.getInventory().items[0].durability);
		assertNull(ann.getInventory().items[8].getItemMeta().displayName);
		server.tick(1);
		assertEquals(Arrays.asList(Particle.LAVA), server.world.particles);
		Projectile spectral = new Projectile(EntityType.SPECTRAL_ARROW, ann);
		server.getPluginManager().callEvent(new EntityShootBowEvent(ann, ann.getInventory().getItemInHand(), spectral));
		server.hit(spectral, 5, 5, 5);
		arrow.remove();
		server.tick(1);
		// Still only the LAVA from the first tick: neither the spectral arrow nor the removed
		// arrow adds a particle.
		assertEquals(1, server.world.particles.size());
		assertTrue(main.arrows.isEmpty());
	}

	@Test
	public void hitTeleportsOnceKeepingFacing() {
		Player ann = server.join("Ann");
		Projectile arrow = server.shoot(ann);
		server.hit(arrow, 10, 60, 5);
		// The stub faces the arrow along its flight from 0 64 0 to 10 60 5, about yaw -63.4 and
		// pitch 19.7, yet Ann keeps yaw 0 and pitch 0.
		assertEquals("10.0 60.0 5.0 yaw 0.0 pitch 0.0", ann.location.toString());
		assertTrue(arrow.removed);
		assertEquals(Arrays.asList(Sound.BLOCK_NOTE_BLOCK_PLING), ann.sounds);
		server.tick(1);
		assertTrue(server.world.particles.isEmpty());
	}

	@Test
	public void permissionsLimitBowTrailAndTeleport() throws Exception {
		set("Permissions", "true");
		Player ann = server.join("Ann"), bob = server.join("Bob", "tpbow.user");
		assertNull(ann.getInventory().items[0]);
		assertNotNull(bob.getInventory().items[0]);
		Projectile annArrow = server.shoot(ann), bobArrow = server.shoot(bob);
		server.tick(1);
		assertEquals(1, server.world.particles.size());
		server.hit(annArrow, 9, 9, 9);
		server.hit(bobArrow, 9, 9, 9);
		// Ann lacks tpbow.user, so she stays at the spawn height 64 from join, while Bob moves to
		// the hit.
		assertEquals(64, ann.location.y, 0);
		assertEquals(9, bob.location.y, 0);
	}

	@Test
	public void particleAndSoundWords() throws Exception {
		set("Particles", "none");
		set("Sound", "firework");
		Player ann = server.join("Ann");
		server.hit(server.shoot(ann), 1, 1, 1);
		assertEquals(Arrays.asList(Sound.ENTITY_FIREWORK_ROCKET_BLAST), ann.sounds);
		set("Particles", "sparkles");
		set("Sound", "none");
		main.reloadConfig();
		Projectile arrow = server.shoot(ann);
		server.tick(1);
		assertEquals(Arrays.asList(Particle.CRIT_MAGIC), server.world.particles);
		server.hit(arrow, 1, 1, 1);
		assertEquals(1, ann.sounds.size());
	}

	@Test
	public void onlyPlayersArrowsTeleport() {
		Player ann = server.join("Ann");
		// Neither a skeleton's arrow nor a player's snowball may move Ann, and the snowball is not
		// removed.
		server.hit(new Projectile(EntityType.ARROW, new Entity(EntityType.SKELETON, ann.getLocation())), 5, 5, 5);
		Projectile snowball = new Projectile(EntityType.SNOWBALL, ann);
		server.hit(snowball, 5, 5, 5);
		assertEquals(64, ann.location.y, 0);
		assertFalse(snowball.removed);
	}
}
