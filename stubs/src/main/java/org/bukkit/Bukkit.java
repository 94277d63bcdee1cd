// Stand-in for the Bukkit API (not the real library): static access to the running stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message)
	{
		server.broadcastMessage(message);
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}

	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}

	// The owner is unused here: every stand-in inventory is standalone.
	public static Inventory createInventory(Object owner, int size, String title)
	{
		return new Inventory(size, title);
	}

	public static Logger getLogger()
	{
		return Logger.getLogger("Minecraft");
	}
}
