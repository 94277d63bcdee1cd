// Stand-in for the Bukkit API (not the real library): a world that keeps the items dropped in it.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.inventory.ItemStack;

public class World
{
	private final String name;
	private final List<ItemStack> droppedItems = new CopyOnWriteArrayList<>();

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void dropItem(Location location, ItemStack item)
	{
		droppedItems.add(item);
	}

	public List<ItemStack> getDroppedItems()
	{
		return droppedItems;
	}
}
