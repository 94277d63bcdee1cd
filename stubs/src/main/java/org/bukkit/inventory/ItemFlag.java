// Stand-in for the Bukkit API (not the real library): what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag
{
	HIDE_ENCHANTS
}
