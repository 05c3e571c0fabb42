package tb.troube;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;

/**
 * The enchantment that makes the bow and arrow glow; registerGlow registers it under the id it is
 * given.
 */
public class Glow extends Enchantment {
	public Glow(String id) {
		super(NamespacedKey.minecraft(id));
	}
}
