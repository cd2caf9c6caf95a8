/*
 * Plugin entry point; enabling it registers the anvil listener so it handles every anvil
 * preparation.
 */
package com.example.enchantplugin;

import org.bukkit.plugin.java.JavaPlugin;

public class EnchantAnvilPlugin extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new UnrestrictedAnvilCombineListener(), this);
    }
}
