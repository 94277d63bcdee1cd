// Stand-in for the Bukkit API (not the real library): the kinds of interaction the plug-in names.
package org.bukkit.event.block;

public enum Action
{
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
