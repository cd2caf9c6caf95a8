/*
 * Replaces the anvil's output whenever the game prepares one, by merging the two input slots. Two
 * enchanted books give a fresh book holding both books' stored enchantments. A book with another
 * item adds the book's enchantments to a clone of that item. Two other items merge their
 * enchantments onto the game's result, or onto a clone of the left item. Shared enchantments at
 * equal levels go up one, otherwise the higher level is kept, and cap then clamps the listed ones.
 * Only non-book pairs are then pruned of enchantments the item cannot take and of all but one
 * defensive enchantment.
 */
package com.example.enchantplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class UnrestrictedAnvilCombineListener implements Listener {

    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        AnvilInventory inv = event.getInventory();
        ItemStack left = inv.getItem(0);
        ItemStack right = inv.getItem(1);
        // If either slot is empty, the game's own result is left as is.
        if (left == null || right == null) return;

        ItemStack result;

        if (left.getType() == Material.ENCHANTED_BOOK && right.getType() == Material.ENCHANTED_BOOK) {
            EnchantmentStorageMeta meta1 = (EnchantmentStorageMeta) left.getItemMeta();
            EnchantmentStorageMeta meta2 = (EnchantmentStorageMeta) right.getItemMeta();
            if (meta1 == null || meta2 == null) return;
            // A new book starts with no stored enchantments, so only what the two loops add ends
            // up on it.
            result = new ItemStack(Material.ENCHANTED_BOOK);
            EnchantmentStorageMeta resMeta = (EnchantmentStorageMeta) result.getItemMeta();

            for (Map.Entry<Enchantment, Integer> e : meta1.getStoredEnchants().entrySet()) {
                Enchantment enc = e.getKey();
                int lvl1 = e.getValue();
                int lvl2 = meta2.getStoredEnchants().getOrDefault(enc, 0);
                // Levels 3 and 3 give 4, and 2 and 4 give 4; an enchantment missing from the right
                // book reads as 0, so the left level is kept.
                int combined = (lvl1 == lvl2) ? lvl1 + 1 : Math.max(lvl1, lvl2);
                resMeta.addStoredEnchant(enc, cap(enc, combined), true);
            }
            // Enchantments also on the left were combined in the first loop; those only on the
            // right are copied at their own level, capped.
            for (Map.Entry<Enchantment, Integer> e : meta2.getStoredEnchants().entrySet()) {
                Enchantment enc = e.getKey();
                if (!meta1.getStoredEnchants().containsKey(enc))
                    resMeta.addStoredEnchant(enc, cap(enc, e.getValue()), true);
            }
            result.setItemMeta(resMeta);
        } else {
            EnchantmentStorageMeta bookMeta = null;
            // The non-book item is the base whichever slot it sits in, and the book only supplies
            // enchantments.
            if (left.getType() == Material.ENCHANTED_BOOK && right.getType() != Material.ENCHANTED_BOOK) {
                result = right.clone();
                bookMeta = (EnchantmentStorageMeta) left.getItemMeta();
            } else if (right.getType() == Material.ENCHANTED_BOOK && left.getType() != Material.ENCHANTED_BOOK) {
                result = left.clone();
                bookMeta = (EnchantmentStorageMeta) right.getItemMeta();
            } else {
                // The game's result keeps its repair; else the left item is the base.
                result = event.getResult() != null ? event.getResult().clone() : left.clone();
            }
            ItemMeta resMeta = result.getItemMeta();
            // Returning here skips the setResult call below and leaves the game's prepared result
            // unchanged.
            if (resMeta == null) return;

            if (bookMeta != null) {
                for (Map.Entry<Enchantment, Integer> e : bookMeta.getStoredEnchants().entrySet()) {
                    Enchantment enc = e.getKey();
                    int bookLvl = e.getValue();
                    // The level is read from the clone, not from resMeta, so an item without the
                    // enchantment gives 0 and the book level is used; equal levels such as 2 and 2
                    // give 3.
                    int itemLvl = result.getEnchantmentLevel(enc);
                    int combined = (bookLvl == itemLvl) ? itemLvl + 1 : Math.max(bookLvl, itemLvl);
                    // The true flag lets levels go past the enchantment's usual maximum, so only
                    // cap limits them.
                    resMeta.addEnchant(enc, cap(enc, combined), true);
                }
            }

            // When the game's result is the base, these writes overwrite whatever levels it
            // already carried for the same enchantments.
            if (left.getType() != Material.ENCHANTED_BOOK && right.getType() != Material.ENCHANTED_BOOK) {
                for (Map.Entry<Enchantment, Integer> e : left.getEnchantments().entrySet()) {
                    Enchantment enc = e.getKey();
                    int lvlL = e.getValue();
                    int lvlR = right.getEnchantmentLevel(enc);
                    int combined = (lvlL == lvlR) ? lvlL + 1 : Math.max(lvlL, lvlR);
                    resMeta.addEnchant(enc, cap(enc, combined), true);
                }
                for (Map.Entry<Enchantment, Integer> e : right.getEnchantments().entrySet()) {
                    Enchantment enc = e.getKey();
                    // Those on the left were merged above; this adds those only on the right.
                    if (left.getEnchantmentLevel(enc) == 0) {
                        resMeta.addEnchant(enc, cap(enc, e.getValue()), true);
                    }
                }
            }

            // Clean up invalid enchantments
            if (result.getType() != Material.ENCHANTED_BOOK) {
                // The keys are copied to an array so that removals don't change the key set being
                // iterated.
                for (Enchantment enc : resMeta.getEnchants().keySet().toArray(new Enchantment[0])) {
                    if (!enc.canEnchantItem(result)) {
                        resMeta.removeEnchant(enc);
                    }
                }
            }

            // Keep only the highest defensive enchantment level
            String[] protKeys = {"protection", "fire_protection", "feather_falling", "projectile_protection", "blast_protection"};
            List<Enchantment> protections = new ArrayList<>();
            for (String key : protKeys) {
                // A key with no registered enchantment is skipped.
                Enchantment p = Enchantment.getByKey(NamespacedKey.minecraft(key));
                if (p != null) protections.add(p);
            }
            int bestLevel = 0;
            Enchantment bestProt = null;
            for (Enchantment prot : protections) {
                int lvl = resMeta.getEnchantLevel(prot);
                // The strict comparison keeps the earlier key on a tie, so protection 4 with
                // blast_protection 4 keeps protection.
                if (lvl > bestLevel) {
                    bestLevel = lvl;
                    bestProt = prot;
                }
            }
            // If none is present, bestProt stays null and all five removals target enchantments
            // the item does not have.
            for (Enchantment prot : protections) {
                if (prot != bestProt) {
                    resMeta.removeEnchant(prot);
                }
            }

            result.setItemMeta(resMeta);
        }

        // Both branches end here; the early returns above skip this and keep the game's result.
        event.setResult(result);
    }

    /**
     * Clamps each listed enchantment to its ceiling, so efficiency 5 merged with 5 gives 6 and is
     * returned as 5. Any other enchantment comes back unchanged, so each equal-level merge keeps
     * raising it by one.
     */
    private int cap(Enchantment enc, int lvl) {
        if (enc == Enchantment.UNBREAKING) return Math.min(lvl, 10);
        if (enc == Enchantment.SHARPNESS) return Math.min(lvl, 10);
        if (enc == Enchantment.PROTECTION
                || enc == Enchantment.FIRE_PROTECTION
                || enc == Enchantment.FEATHER_FALLING
                || enc == Enchantment.PROJECTILE_PROTECTION
                || enc == Enchantment.BLAST_PROTECTION) return Math.min(lvl, 10);
        if (enc == Enchantment.EFFICIENCY) return Math.min(lvl, 5);
        if (enc == Enchantment.QUICK_CHARGE) return Math.min(lvl, 5);
        if (enc == Enchantment.KNOCKBACK) return Math.min(lvl, 10);
        if (enc == Enchantment.RIPTIDE) return Math.min(lvl, 10);
        return lvl;
    }
}
