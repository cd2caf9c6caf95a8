/*
 * canEnchantItem here checks a fixed list of stub materials, not the server's own item rules for
 * each enchantment.
 */
package org.bukkit.enchantments;

import static org.bukkit.Material.*;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

// Stand-in for the game server's enchantments, each with the item types it fits.
public enum Enchantment {
    SHARPNESS(DIAMOND_SWORD), KNOCKBACK(DIAMOND_SWORD), EFFICIENCY(DIAMOND_PICKAXE),
    PROTECTION(DIAMOND_CHESTPLATE, DIAMOND_BOOTS), FIRE_PROTECTION(DIAMOND_CHESTPLATE, DIAMOND_BOOTS),
    FEATHER_FALLING(DIAMOND_BOOTS), PROJECTILE_PROTECTION(DIAMOND_CHESTPLATE, DIAMOND_BOOTS),
    BLAST_PROTECTION(DIAMOND_CHESTPLATE, DIAMOND_BOOTS), QUICK_CHARGE(CROSSBOW), RIPTIDE(TRIDENT),
    UNBREAKING(Material.values()), MENDING(Material.values());

    private final List<Material> fits;

    Enchantment(Material... fits) {
        this.fits = List.of(fits);
    }

    public static Enchantment getByKey(NamespacedKey key) {
        for (Enchantment enchantment : values()) {
            if (NamespacedKey.minecraft(enchantment.name().toLowerCase()).equals(key)) return enchantment;
        }
        return null;
    }

    public boolean canEnchantItem(ItemStack item) {
        return fits.contains(item.getType());
    }
}
