// Stand-in for the Bukkit API (not the real library): the materials the plug-in names, and a few blocks.
package org.bukkit;

public enum Material
{
	AIR, COMPASS, OAK_SIGN, DRAGON_HEAD, RED_BED, SHIELD, GRASS_BLOCK, ENDER_PEARL, RED_WOOL, LIME_WOOL, POTION,
	STONE, DIRT, SAND, OAK_LOG, DIAMOND_ORE;

	public boolean isAir()
	{
		return this == AIR;
	}
}
