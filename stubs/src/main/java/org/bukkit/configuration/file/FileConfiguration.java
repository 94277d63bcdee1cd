// Stand-in for the Bukkit API (not the real library): a YAML file's values over the bundled defaults.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults)
	{
		this.values = values == null ? Map.of() : values;
		this.defaults = defaults == null ? Map.of() : defaults;
	}

	public boolean getBoolean(String path)
	{
		return get(path) instanceof Boolean b && b;
	}

	public int getInt(String path)
	{
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	private Object get(String path)
	{
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}
}
