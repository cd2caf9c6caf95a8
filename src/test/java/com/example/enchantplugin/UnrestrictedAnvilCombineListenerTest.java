package com.example.enchantplugin;

import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;
import static standin.Start.*;

import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.junit.jupiter.api.Test;

class UnrestrictedAnvilCombineListenerTest {

    private static ItemStack anvil(ItemStack left, ItemStack right) {
        // A fresh plug-in has a fresh server, so no earlier case's listener can handle this event.
        EnchantAnvilPlugin plugin = new EnchantAnvilPlugin();
        plugin.onEnable();
        return prepareAnvil(plugin, left, right);
    }

    @Test
    void serverLoadsThePluginThatPluginYmlNames() throws Exception {
        assertInstanceOf(EnchantAnvilPlugin.class, load());
    }

    @Test
    void twoBooksMergeUpToTheCeilings() {
        // Equal levels rise by one (protection 3+3 gives 4, mending 1+1 gives 2), unequal ones
        // take the higher (unbreaking 2 and 4 give 4), sharpness 10+10 stays 10, and one-sided
        // knockback passes through.
        ItemStack result = anvil(item("enchanted_book:sharpness=10,unbreaking=2,protection=3,mending=1"),
                item("enchanted_book:sharpness=10,unbreaking=4,protection=3,mending=1,knockback=2"));
        assertEquals(Map.of(SHARPNESS, 10, UNBREAKING, 4, PROTECTION, 4, MENDING, 2, KNOCKBACK, 2),
                ((EnchantmentStorageMeta) result.getItemMeta()).getStoredEnchants());
    }

    @Test
    void bookInEitherSlotEnchantsACopyOfTheItemWithWhatFits() {
        ItemStack sword = item("diamond_sword:sharpness=5,unbreaking=3");
        ItemStack book = item("enchanted_book:sharpness=5,unbreaking=1,efficiency=4");
        // Efficiency is dropped since the stub fits it only to pickaxes; sharpness 5+5 gives 6.
        assertEquals(Map.of(SHARPNESS, 6, UNBREAKING, 3), anvil(sword, book).getEnchantments());
        assertEquals(Map.of(SHARPNESS, 6, UNBREAKING, 3), anvil(book, sword).getEnchantments());
        // The input sword is unchanged, so the result is a copy.
        assertEquals(Map.of(SHARPNESS, 5, UNBREAKING, 3), sword.getEnchantments());
    }

    @Test
    void twoItemsMergeAndKeepOnlyTheHighestProtection() {
        // Feather falling 4 outranks protection 3, so protection goes; unbreaking 2+2 gives 3.
        assertEquals(Map.of(FEATHER_FALLING, 4, UNBREAKING, 3, MENDING, 1),
                anvil(item("diamond_boots:protection=3,feather_falling=4,unbreaking=2"), item("diamond_boots:unbreaking=2,mending=1"))
                        .getEnchantments());
        // Protection and blast protection tie at 3: the earlier in the list stays.
        assertEquals(Map.of(PROTECTION, 3),
                anvil(item("diamond_chestplate:protection=3,fire_protection=2"), item("diamond_chestplate:blast_protection=3"))
                        .getEnchantments());
    }

    @Test
    void anEmptySlotLeavesTheResultAlone() {
        // Null means no handler set a result.
        assertNull(anvil(item("diamond_sword:sharpness=5"), null));
        assertNull(anvil(null, item("enchanted_book:sharpness=5")));
    }
}
