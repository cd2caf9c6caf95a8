package org.bukkit.event;

// Stand-in for the game server's listener type.
public interface Listener {
}
