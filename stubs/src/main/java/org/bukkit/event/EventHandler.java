package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the game server's mark on event handler methods.
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
