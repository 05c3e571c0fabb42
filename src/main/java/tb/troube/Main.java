/*
 * Runs a Bukkit plugin that gives players a named bow and arrow and teleports each shooter to
 * where their arrow lands. Joining or the getbow command fill the configured inventory slots
 * through getBow. Shooting adds the projectile to the shared arrows list and starts a per-tick
 * task that draws a trail while the projectile stays listed. The hit handler takes the projectile
 * out of that list, which stops the trail, then moves the shooter and plays the configured sound.
 * When the Permissions option is true, the join, shoot and hit handlers act only for holders of
 * tpbow.user, and onEnable registers the glow enchantment that getBow attaches.
 */
package tb.troube;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permissible;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Serves as both the plugin's main class and its own event listener, so onEnable registers this
 * same instance for events.
 */
public class Main extends JavaPlugin implements Listener {
	Plugin plugin = this;
	/**
	 * Projectiles shot by players whose particle trail task is still running; an entry is removed
	 * when it hits or is gone from the world.
	 */
	public ArrayList<Projectile> arrows = new ArrayList<Projectile>();

	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml only when no file exists yet, so the later getConfig reads
		// see either the saved file or its defaults.
		this.saveDefaultConfig();
		registerGlow();
	}
	public void onDisable(){
		
	}
	
	
	 /**
	  * Starts a repeating task with no delay and a one-tick period; callers must add the
	  * projectile to arrows first, since a run that finds the projectile unlisted cancels the
	  * task.
	  */
	 public void addParticleEffect(final Projectile entity) {
		 new BukkitRunnable() {
          @Override
          public void run() {
              // The task repeats every tick until the projectile leaves arrows, which happens when
              // it hits or is gone from the world.
              if (!entity.isValid()) arrows.remove(entity);
              if (!arrows.contains(entity))
                  cancel();
              else {
                  Location loc = entity.getLocation();
                  World w = entity.getWorld();
                  // The Particles option is read again on every tick and compared
                  // case-insensitively, so a reload changes trails already in flight; for example
                  // "Hearts" spawns one HEART particle per tick, "none" spawns nothing, and any
                  // unlisted value falls through to CRIT_MAGIC.
                  if(getConfig().getString("Particles").equalsIgnoreCase("fire")) {
                      w.spawnParticle(Particle.LAVA, loc, 1, 0, 0, 0);
                  }else if(getConfig().getString("Particles").equalsIgnoreCase("firework")) {
                      w.spawnParticle(Particle.FIREWORKS_SPARK, loc, 1, 0, 0, 0);
                  }else if(getConfig().getString("Particles").equalsIgnoreCase("hearts")) {
                      w.spawnParticle(Particle.HEART, loc, 1, 0, 0, 0);
                  }else if(getConfig().getString("Particles").equalsIgnoreCase("slime")) {
                      w.spawnParticle(Particle.SLIME, loc, 1, 0, 0, 0);
                  }else if(getConfig().getString("Particles").equalsIgnoreCase("magic")) {
                      w.spawnParticle(Particle.CRIT_MAGIC, loc, 1, 0, 0, 0);
                  }else if(getConfig().getString("Particles").equalsIgnoreCase("snow")) {
                      w.spawnParticle(Particle.SNOWBALL, loc, 1, 0, 0, 0);
                  }else if(getConfig().getString("Particles").equalsIgnoreCase("notes")) {
                      w.spawnParticle(Particle.NOTE, loc, 1, 0, 0, 0);
                  }else if(getConfig().getString("Particles").equalsIgnoreCase("none")) {
                  }                   else {
                      w.spawnParticle(Particle.CRIT_MAGIC, loc, 1, 0, 0, 0);
                  }
              }
          }
      }.runTaskTimer(this, 0L, 1L);
}
	
	@EventHandler
	public void onShootBow(EntityShootBowEvent e) {
		// Only player shots are handled; both branches below do the same work, the first running
		// only for holders of tpbow.user when Permissions is true.
		if (e.getEntityType() == EntityType.PLAYER) {
			if(getConfig().getBoolean("Permissions")) {
				if(e.getEntity().hasPermission("tpbow.user")) {
				        // The projectile is listed before the trail task starts so that the task's
				        // first run keeps it instead of cancelling.
				        arrows.add((Projectile) e.getProjectile());
				        addParticleEffect((Projectile) e.getProjectile());
				        Player p = (Player) e.getEntity();
				        // Writes a durability value of -1 to the held item and to the bow that
				        // fired.
				        p.getInventory().getItemInHand().setDurability((short) -1);
				        e.getBow().setDurability((short)-1);
				        // Each shot puts a fresh single arrow into ArrowSlot, replacing whatever
				        // is there; this arrow carries no custom name, lore or glow, unlike the
				        // one getBow hands out.
				        p.getInventory().setItem(getConfig().getInt("ArrowSlot"), new ItemStack(Material.ARROW, 1));
				}
			}else {
		        arrows.add((Projectile) e.getProjectile());
		        addParticleEffect((Projectile) e.getProjectile());
		        Player p = (Player) e.getEntity();
		        p.getInventory().getItemInHand().setDurability((short) -1);
		        e.getBow().setDurability((short)-1);
		        p.getInventory().setItem(getConfig().getInt("ArrowSlot"), new ItemStack(Material.ARROW, 1));

			}
		}
	}
	
	
	/**
	 * Builds the bow and arrow from the Bow and Arrow config keys and writes them into BowSlot and
	 * ArrowSlot, overwriting those slots; & colour codes in names and lore become Minecraft colour
	 * codes.
	 */
	public void getBow(Player p) {
		ItemStack bow = new ItemStack(Material.BOW, 1);
		int slot = getConfig().getInt("BowSlot");
		String name = getConfig().getString("BowName");
		ItemMeta bm = bow.getItemMeta();
		List<String> bowLore = new ArrayList<String>();

		// setLore runs inside the loop, so an empty BowLore list leaves the bow without lore,
		// while the arrow below always gets its lore list set, even when empty.
		for(String lore : getConfig().getStringList("BowLore")) {
			bowLore.add(ChatColor.translateAlternateColorCodes('&', lore));
			bm.setLore(bowLore);
		}
		bm.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        if(getConfig().getBoolean("BowGlow")) {
            // The glow is added at level 1 with the level restriction ignored, using the same kind
            // of Glow object that registerGlow registers at startup.
            Glow glow = new Glow("70");
            bm.addEnchant(glow, 1, true);
        }
		
		bow.setItemMeta(bm);
		p.getInventory().setItem(slot, bow);
		ItemStack arrow = new ItemStack(Material.ARROW, 1);
		ItemMeta am = arrow.getItemMeta();
		String aname = getConfig().getString("ArrowName");
		int aslot = getConfig().getInt("ArrowSlot");
		am.setDisplayName(ChatColor.translateAlternateColorCodes('&', aname));
		List<String> arrowLore = new ArrayList<String>();

		for(String lore : getConfig().getStringList("ArrowLore")) {
			arrowLore.add(ChatColor.translateAlternateColorCodes('&', lore));
		}
	
		am.setLore(arrowLore);
        if(getConfig().getBoolean("ArrowGlow")) {
            Glow glow = new Glow("70");

            am.addEnchant(glow, 1, true);
        }
		arrow.setItemMeta(am);
		p.getInventory().setItem(aslot, arrow);
		
		
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Every join hands out a new bow and arrow, with the same permission gate as onShootBow.
		if(getConfig().getBoolean("Permissions")) {
			if(e.getPlayer().hasPermission("tpbow.user")) {
				getBow(e.getPlayer());

			}
		}else {
			getBow(e.getPlayer());
		}
	}

	
	@EventHandler
	public void onProjectileHitEvent(ProjectileHitEvent event) {
	    // Projectiles from non-players are ignored; for players the projectile leaves arrows at
	    // once, whatever its type or the shooter's permission, so its trail task cancels on its
	    // next tick.
	    if (!(event.getEntity().getShooter() instanceof Player)) return;
	    arrows.remove(event.getEntity());
	    if(getConfig().getBoolean("Permissions")) {
		    // The shooter was checked to be a Player above, so the Permissible cast cannot fail;
		    // only arrows teleport, other projectile types do nothing more.
		    if(((Permissible) event.getEntity().getShooter()) .hasPermission("tpbow.user") && event.getEntityType() == EntityType.ARROW) {
			        Player player = (Player)   event.getEntity().getShooter(); 
			        Projectile proj = event.getEntity();
			        Location playerLoc = player.getLocation();
			        Location arrowLoc = proj.getLocation();
			        // Copying the player's yaw and pitch onto the landing point keeps the player
			        // facing the same way after the teleport instead of taking the arrow's
			        // direction.
			        arrowLoc.setYaw(playerLoc.getYaw());
			        arrowLoc.setPitch(playerLoc.getPitch());
			        player.teleport(arrowLoc);
			        arrows.remove(event.getEntity());
			        // Removing the arrow entity keeps it from lying in the world after the shooter
			        // has moved to it.
			        proj.remove();
			        
			        player.getInventory().getItemInHand().setDurability((short) -1);
			        // Sound is compared case-insensitively; "none" and any unlisted value play
			        // nothing, and each listed sound plays at volume and pitch 1 at the player's
			        // new location.
			        if(getConfig().getString("Sound").equalsIgnoreCase("noteblock")) { 
			        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("slime")) { 
					        player.playSound(player.getLocation(),  Sound.BLOCK_SLIME_BLOCK_PLACE, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("firework")) { 
					        player.playSound(player.getLocation(),  Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("meow")) { 
					        player.playSound(player.getLocation(),  Sound.ENTITY_CAT_AMBIENT, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("none")) { 
			        }
		    }
	    }else {
		        // Same teleport, cleanup and sound steps as above, without the tpbow.user check.
		        if (event.getEntityType() == EntityType.ARROW) {
			        Player player = (Player)   event.getEntity().getShooter(); 
			        Projectile proj = event.getEntity();
			        Location playerLoc = player.getLocation();
			        Location arrowLoc = proj.getLocation();
			        arrowLoc.setYaw(playerLoc.getYaw());
			        arrowLoc.setPitch(playerLoc.getPitch());
			        player.teleport(arrowLoc);
			        arrows.remove(event.getEntity());
			        proj.remove();
			        player.getInventory().getItemInHand().setDurability((short) -1);
			        if(getConfig().getString("Sound").equalsIgnoreCase("noteblock")) { 
			        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("slime")) { 
					        player.playSound(player.getLocation(),  Sound.BLOCK_SLIME_BLOCK_PLACE, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("firework")) { 
					        player.playSound(player.getLocation(),  Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("meow")) { 
					        player.playSound(player.getLocation(),  Sound.ENTITY_CAT_AMBIENT, 1F, 1F);
			        }else if(getConfig().getString("Sound").equalsIgnoreCase("none")) { 
			        }
		        }	   
	    }
}
	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){



	   	// Only players get a reply; other senders fall through with no message.
	   	Player player = null;

		if (sender instanceof Player) {
			player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("tpbow")) {

			// No arguments and an unknown first argument both show the same help text.
			if (args.length == 0) {
				  player.sendMessage(ChatColor.DARK_AQUA+"-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-");
				  player.sendMessage(ChatColor.AQUA+"");
				  player.sendMessage(ChatColor.AQUA+""+ ChatColor.AQUA +ChatColor.BOLD +"Teleport"+ChatColor.WHITE+ChatColor.BOLD+"Bow"+ChatColor.AQUA+" plugin for lobbies.");
				  player.sendMessage(ChatColor.AQUA+"Made by: "+ChatColor.WHITE+"Quillfen");
				  player.sendMessage("");
				  player.sendMessage(ChatColor.AQUA+"Use "+ChatColor.WHITE+"/tpbow reload"+ChatColor.AQUA+" to reload the config.");
				  player.sendMessage(ChatColor.AQUA+"Use "+ChatColor.WHITE+"/tpbow getbow"+ChatColor.AQUA+" to get the bow.");
				  player.sendMessage(ChatColor.AQUA+"");
				  player.sendMessage(ChatColor.DARK_AQUA+"-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-");
			} else if (args.length > 0) {
			if (args[0].equalsIgnoreCase("reload")) {
		        if(!player.hasPermission("tpbow.admin")) {
		        	 player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4You don`t have the permission to use this command"));

		        }else {
					// saveDefaultConfig first restores config.yml if it was deleted, so
					// reloadConfig reads the bundled defaults rather than an absent file.
					this.saveDefaultConfig();
					this.reloadConfig();
		        	 player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&3Teleport&fBow&8] &aReloaded!"));

				}
				
				}else if (args[0].equalsIgnoreCase("getbow")) {
		        	 // getbow checks no permission, even when Permissions is true.
		        	 getBow(player);
		        	 player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&3Teleport&fBow&8] &aYou got a new bow!"));
				}else {
					  player.sendMessage(ChatColor.DARK_AQUA+"-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-");

					  player.sendMessage(ChatColor.AQUA+"");
					  player.sendMessage(ChatColor.AQUA+""+ ChatColor.AQUA +ChatColor.BOLD +"Teleport"+ChatColor.WHITE+ChatColor.BOLD+"Bow"+ChatColor.AQUA+" plugin for lobbies.");
					  player.sendMessage(ChatColor.AQUA+"Made by: "+ChatColor.WHITE+"Quillfen");
					  player.sendMessage("");
					  player.sendMessage(ChatColor.AQUA+"Use "+ChatColor.WHITE+"/tpbow reload"+ChatColor.AQUA+" to reload the config.");
					  player.sendMessage(ChatColor.AQUA+"Use "+ChatColor.WHITE+"/tpbow getbow"+ChatColor.AQUA+" to get the bow.");
					  player.sendMessage(ChatColor.AQUA+"");
					  player.sendMessage(ChatColor.DARK_AQUA+"-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-");

				} 
				
				}
			}
		}
		
		// Returns false on every path, including the ones that handled the command.
		return false; 
	}
	
	
	
	//ENCHMENT SETTINGS
	
	

   public void registerGlow() {
       // Let Bukkit accept a newly registered enchantment after startup
       try {
           // acceptingNew is a static field of Enchantment, so it is set with a null target; if
           // the lookup fails the stack trace is printed and registration is still attempted.
           Field f = Enchantment.class.getDeclaredField("acceptingNew");
           f.setAccessible(true);
           f.set(null, true);
       } catch (Exception e) {
           e.printStackTrace();
       }
       try {
           Glow glow = new Glow("70");
           // A plugin reload runs onEnable again, reaching this call with the enchantment already
           // present.
           Enchantment.registerEnchantment(glow);
       } catch (IllegalArgumentException e) {
           // ignore if already registered
       }
       catch (Exception e) {
           e.printStackTrace();
       }
   }
   
   
   
   
}
