// Stand-in for the Bukkit API (not the real library): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin
{
	String getName();

	void onEnable();

	void onDisable();
}
