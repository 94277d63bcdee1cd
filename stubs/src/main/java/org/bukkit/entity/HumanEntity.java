// Stand-in for the Bukkit API (not the real library): a living entity with an inventory and an open menu.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity
{
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;

	public HumanEntity(String name, Location location)
	{
		super(name, location);
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
	}

	/** The open menu, or null when only the player's own inventory is shown. */
	public Inventory getOpenInventory()
	{
		return openInventory;
	}

	public void closeInventory()
	{
		openInventory = null;
	}
}
