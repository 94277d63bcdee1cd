// Stand-in for the Bukkit API (not the real library): the loaded plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private record Handler(Listener listener, Method method)
	{
	}

	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public void addPlugin(Plugin plugin)
	{
		plugins.add(plugin);
	}

	public List<Plugin> getPlugins()
	{
		return plugins;
	}

	public Plugin getPlugin(String name)
	{
		for(Plugin plugin : plugins) if(plugin.getName().equals(name)) return plugin;
		return null;
	}

	/** Keeps each @EventHandler method of the listener, static or not. */
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for(Method method : listener.getClass().getDeclaredMethods())
			if(method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(listener, method));
	}

	/** Calls each handler whose parameter type accepts the event. */
	public void callEvent(Object event)
	{
		for(Handler handler : new ArrayList<>(handlers))
		{
			if(!handler.method.getParameterTypes()[0].isInstance(event)) continue;
			try
			{
				handler.method.invoke(handler.listener, event);
			}
			catch(ReflectiveOperationException e)
			{
				throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
}
