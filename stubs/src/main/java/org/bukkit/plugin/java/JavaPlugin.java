package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

// Stand-in for the game server's plug-in base class: each plug-in gets a server of its own.
public abstract class JavaPlugin implements Plugin {
    private final Server server = new Server();

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }
}
