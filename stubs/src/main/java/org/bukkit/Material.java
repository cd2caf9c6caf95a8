package org.bukkit;

// Stand-in for the game server's item types: the book and one item of each kind.
public enum Material {
    ENCHANTED_BOOK, DIAMOND_SWORD, DIAMOND_PICKAXE, DIAMOND_CHESTPLATE, DIAMOND_BOOTS, CROSSBOW, TRIDENT
}
