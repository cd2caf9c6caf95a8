package org.bukkit.inventory;

// Stand-in for the game server's anvil: its two input slots.
public class AnvilInventory {
    private final ItemStack[] items = new ItemStack[2];

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
