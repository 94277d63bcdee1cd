// Stand-in for the Bukkit API (not the real library): a player acts on the inventory it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryInteractEvent
{
	private final HumanEntity who;
	private final Inventory inventory;
	private boolean cancelled;

	public InventoryInteractEvent(HumanEntity who)
	{
		this.who = who;
		this.inventory = who.getOpenInventory();
	}

	public HumanEntity getWhoClicked()
	{
		return who;
	}

	/** The open (top) inventory. */
	public Inventory getInventory()
	{
		return inventory;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
