// Stand-in for the Bukkit API (not the real library): an advancement, known by its key.
package org.bukkit.advancement;

public class Advancement
{
	private final String key;

	public Advancement(String key)
	{
		this.key = key;
	}

	@Override
	public String toString()
	{
		return key;
	}
}
