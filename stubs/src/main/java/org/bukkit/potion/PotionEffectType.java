// Stand-in for the Bukkit API (not the real library): a few potion effect types.
package org.bukkit.potion;

public enum PotionEffectType
{
	SPEED, SLOW, JUMP, REGENERATION, POISON, BLINDNESS
}
