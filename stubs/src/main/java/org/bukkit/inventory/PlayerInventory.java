// Stand-in for the Bukkit API (not the real library): a player's 36 slots; slot 0 is the main hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory extends Inventory
{
	public PlayerInventory()
	{
		super(36, "inventory");
	}

	public synchronized void clear()
	{
		Arrays.fill(items, null);
	}

	/** Puts each item in the first empty slot; what finds none is lost. */
	public synchronized void addItem(ItemStack... add)
	{
		for(ItemStack item : add)
			for(int slot = 0; slot < items.length; slot++)
				if(items[slot] == null)
				{
					items[slot] = item;
					break;
				}
	}

	// As in Bukkit, an empty hand holds AIR, never null.
	public synchronized ItemStack getItemInMainHand()
	{
		return items[0] == null ? new ItemStack(Material.AIR) : items[0];
	}
}
