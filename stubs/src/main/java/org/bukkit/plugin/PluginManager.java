// Stand-in for the Minecraft server's PluginManager: calls the @EventHandler methods of each event's type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> methods = new ArrayList<Method>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				listeners.add(listener);
				methods.add(method);
			}
		}
	}

	public void callEvent(Object event) {
		for (int i = 0; i < methods.size(); i++) {
			if (methods.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					methods.get(i).invoke(listeners.get(i), event);
				} catch (ReflectiveOperationException e) {
					// A failing handler throws to the caller here; Bukkit logs it and runs the
					// remaining handlers.
					throw new RuntimeException(e);
				}
			}
		}
	}
}
