// Stand-in for the Bukkit API (not the real library): a click on a slot of the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent
{
	private final int rawSlot;

	public InventoryClickEvent(HumanEntity who, int rawSlot)
	{
		super(who);
		this.rawSlot = rawSlot;
	}

	public int getRawSlot()
	{
		return rawSlot;
	}

	public ItemStack getCurrentItem()
	{
		return getInventory().getItem(rawSlot);
	}
}
