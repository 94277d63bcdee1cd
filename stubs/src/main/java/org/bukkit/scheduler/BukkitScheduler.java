// Stand-in for the Bukkit API (not the real library): runs a task at once, on the caller's thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	public void runTask(Plugin plugin, Runnable task)
	{
		task.run();
	}
}
