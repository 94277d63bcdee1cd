// Stand-in for the Bukkit API (not the real library): numbered slots that hold items.
package org.bukkit.inventory;

public class Inventory
{
	protected final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title)
	{
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public int getSize()
	{
		return items.length;
	}

	public synchronized ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public synchronized void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}
}
