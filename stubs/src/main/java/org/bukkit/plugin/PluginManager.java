// Stand-in for Bukkit's PluginManager: calls @EventHandler methods by priority, then by method name.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {

    /**
     * Equal priorities run by method name here, not in Bukkit's registration order; a Method keeps
     * only its last listener.
     */
    private final Map<Method, Listener> handlers = new TreeMap<>(Comparator
            .comparing((Method method) -> method.getAnnotation(EventHandler.class).priority())
            .thenComparing(Method::getName));

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    public <T extends Event> T callEvent(T event) {
        handlers.forEach((method, listener) -> {
            try {
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
        return event;
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        handlers.clear();
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
