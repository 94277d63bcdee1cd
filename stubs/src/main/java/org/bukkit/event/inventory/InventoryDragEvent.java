// Stand-in for the Bukkit API (not the real library): items dragged over the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryDragEvent extends InventoryInteractEvent
{
	public InventoryDragEvent(HumanEntity who)
	{
		super(who);
	}
}
