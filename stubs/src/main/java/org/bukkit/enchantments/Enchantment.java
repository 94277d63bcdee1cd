// Stand-in for the Bukkit API (not the real library): the enchantment the plug-in names.
package org.bukkit.enchantments;

public class Enchantment
{
	public static final Enchantment DURABILITY = new Enchantment();
}
