package org.bukkit.plugin;

// Stand-in for the game server's plug-in type.
public interface Plugin {
}
