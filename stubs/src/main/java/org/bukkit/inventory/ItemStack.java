// Stand-in for the Bukkit API (not the real library): an amount of one material with its meta and enchantments.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new HashMap<>();
	private ItemMeta meta;

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
		// As in Bukkit, AIR has no meta.
		meta = type.isAir() ? null : new ItemMeta();
	}

	public Material getType()
	{
		return type;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level)
	{
		enchantments.put(enchantment, level);
	}

	public Map<Enchantment, Integer> getEnchantments()
	{
		return enchantments;
	}

	public ItemMeta getItemMeta()
	{
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
		return true;
	}

	@Override
	public String toString()
	{
		String name = meta == null || meta.getDisplayName() == null ? "" : " '" + meta.getDisplayName() + "'";
		return type + (amount == 1 ? "" : " x" + amount) + name + (enchantments.isEmpty() ? "" : " (glowing)");
	}
}
