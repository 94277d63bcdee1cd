// Stand-in for the Bukkit API (not the real library): a plug-in with a name, a data folder and a config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin
{
	private String name;
	private File dataFolder;

	/** Called by the server that loads the plug-in. */
	public void init(String name, File dataFolder)
	{
		this.name = name;
		this.dataFolder = dataFolder;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void onEnable()
	{
	}

	@Override
	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public Logger getLogger()
	{
		return Logger.getLogger(name);
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	/** Writes the bundled config.yml to the data folder when it is not there. */
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if(file.exists()) return;
		dataFolder.mkdirs();
		try(InputStream in = bundledConfig())
		{
			Files.copy(in, file.toPath());
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** The data folder's config.yml, with the bundled file's values for the keys it lacks. */
	public FileConfiguration getConfig()
	{
		File file = new File(dataFolder, "config.yml");
		try(InputStream bundled = bundledConfig(); InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : InputStream.nullInputStream())
		{
			return new FileConfiguration(new Yaml().load(in), new Yaml().load(bundled));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private InputStream bundledConfig()
	{
		return getClass().getClassLoader().getResourceAsStream("config.yml");
	}
}
