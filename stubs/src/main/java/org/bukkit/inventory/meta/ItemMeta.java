// Stand-in for the Bukkit API (not the real library): an item's name, lore and flags.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta
{
	private String displayName;
	private List<String> lore;
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}

	public void addItemFlags(ItemFlag... add)
	{
		flags.addAll(List.of(add));
	}
}
