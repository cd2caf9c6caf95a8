package org.bukkit;

// Stand-in for the game server's namespaced keys.
public record NamespacedKey(String namespace, String key) {
    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey("minecraft", key);
    }
}
