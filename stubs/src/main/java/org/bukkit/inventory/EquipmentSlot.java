// Stand-in for the Bukkit API (not the real library): the hand that acts.
package org.bukkit.inventory;

public enum EquipmentSlot
{
	HAND
}
