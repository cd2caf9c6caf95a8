/*
 * load reads only plugin.yml's main key, by regex, and instantiates that class by its no-argument
 * constructor.
 */
package standin;

import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the game server: loads the plug-in from plugin.yml, fills an anvil, prints the result.
public class Start {
    public static void main(String[] args) throws Exception {
        ItemStack result = prepareAnvil(load(), Stream.of(args).map(Start::item).toArray(ItemStack[]::new));
        if (result == null) {
            System.out.println("no result was set");
            return;
        }
        StringBuilder line = new StringBuilder(result.getType().name().toLowerCase());
        (result.getItemMeta() instanceof EnchantmentStorageMeta book ? book.getStoredEnchants() : result.getEnchantments())
                .forEach((enchantment, level) -> line.append(' ').append(enchantment.name().toLowerCase()).append('=').append(level));
        System.out.println(line);
    }

    // Puts the items into the anvil's slots and fires the event through the plug-in's server.
    public static ItemStack prepareAnvil(JavaPlugin plugin, ItemStack... items) {
        AnvilInventory anvil = new AnvilInventory();
        for (int i = 0; i < items.length; i++) anvil.setItem(i, items[i]);
        // The event starts with no result, where the server passes the game's own, so null means
        // no handler set one.
        PrepareAnvilEvent event = new PrepareAnvilEvent(anvil, null);
        plugin.getServer().getPluginManager().callEvent(event);
        return event.getResult();
    }

    public static JavaPlugin load() throws Exception {
        String yml = new String(Start.class.getResourceAsStream("/plugin.yml").readAllBytes());
        String main = yml.replaceAll("(?sm).*^main:\\s*(\\S+).*", "$1");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    // Items are written material[:enchantment=level,...]; a book's enchantments are its stored ones.
    public static ItemStack item(String text) {
        String[] parts = text.split("[:,]");
        ItemStack item = new ItemStack(Material.valueOf(parts[0].toUpperCase()));
        ItemMeta meta = item.getItemMeta();
        for (int i = 1; i < parts.length; i++) {
            String[] nameAndLevel = parts[i].split("=");
            Enchantment enchantment = Enchantment.getByKey(NamespacedKey.minecraft(nameAndLevel[0]));
            int level = Integer.parseInt(nameAndLevel[1]);
            if (meta instanceof EnchantmentStorageMeta book) book.addStoredEnchant(enchantment, level, true);
            else meta.addEnchant(enchantment, level, true);
        }
        item.setItemMeta(meta);
        return item;
    }
}
