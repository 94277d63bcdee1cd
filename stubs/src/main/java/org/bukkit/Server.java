// Stand-in for a Minecraft server (not the real one): holds players, worlds and advancements, loads the plug-in from plugin.yml.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.advancement.Advancement;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Advancement> advancements = new LinkedHashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();

	public Server(File pluginsFolder)
	{
		this.pluginsFolder = pluginsFolder;
		// Unlike Bukkit.setServer, which refuses a second server, each new Server replaces the
		// static one, so a test can build a fresh server each run.
		Bukkit.server = this;
	}

	/** Creates the main class that plugin.yml names, with its name and data folder, and enables it. */
	public void load() throws Exception
	{
		Map<String, Object> yml;
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml"))
		{
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		pluginManager.addPlugin(plugin);
		for(Object command : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) command, plugin);
		plugin.onEnable();
	}

	public void stop()
	{
		for(Plugin plugin : pluginManager.getPlugins()) plugin.onDisable();
	}

	/** Runs a typed "/command args..." through the plug-in that declares it. */
	public void dispatch(Player sender, String line)
	{
		String[] words = line.substring(1).trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0]);
		if(plugin == null) sender.sendMessage("Unknown command: " + words[0]);
		else plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public synchronized void addPlayer(Player player)
	{
		players.put(player.getName(), player);
	}

	public synchronized Player getPlayer(String name)
	{
		return players.get(name);
	}

	public synchronized List<Player> getOnlinePlayers()
	{
		return new ArrayList<>(players.values());
	}

	public synchronized World getWorld(String name)
	{
		// Unlike Bukkit, which returns null for an unknown world, any name creates a world on
		// first use; getAdvancement does the same for keys.
		return worlds.computeIfAbsent(name, World::new);
	}

	public synchronized Advancement getAdvancement(String key)
	{
		return advancements.computeIfAbsent(key, Advancement::new);
	}

	public synchronized Iterator<Advancement> advancementIterator()
	{
		return new ArrayList<>(advancements.values()).iterator();
	}

	public void broadcastMessage(String message)
	{
		print("-> all: " + message);
		for(Player player : getOnlinePlayers()) player.getMessages().add(message);
	}

	/** Prints one line with the color codes removed. */
	public static void print(String line)
	{
		System.out.println(line.replaceAll("§.", ""));
	}
}
