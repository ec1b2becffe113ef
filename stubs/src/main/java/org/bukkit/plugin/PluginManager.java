// Stand-in for Bukkit's plug-in manager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Set<String> enabled = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();

	public void enable(JavaPlugin plugin, String name) {
		plugin.name = name;
		enabled.add(name);
		plugin.onEnable();
		callEvent(new PluginEnableEvent(plugin));
	}

	public boolean isPluginEnabled(String name) { return enabled.contains(name); }

	/**
	 * The plugin argument is ignored in this stub, while Bukkit ties each listener to its plug-in
	 * and rejects one that is not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
