// Stand-in for the Bukkit API (not the real library): an entity with health, effects and a killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity
{
	private double health = 20;
	private double maxHealth = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Player killer;

	public LivingEntity(String name, Location location)
	{
		super(name, location);
	}

	public double getHealth()
	{
		return health;
	}

	// As in Bukkit, health above the max is rejected.
	public void setHealth(double health)
	{
		if(health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", was " + health);
		this.health = health;
	}

	public double getMaxHealth()
	{
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth)
	{
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public void resetMaxHealth()
	{
		setMaxHealth(20);
	}

	public synchronized boolean addPotionEffect(PotionEffect effect)
	{
		effects.put(effect.getType(), effect);
		return true;
	}

	public synchronized void removePotionEffect(PotionEffectType type)
	{
		effects.remove(type);
	}

	// A copy, as in Bukkit, so effects can be removed while it is read.
	public synchronized Collection<PotionEffect> getActivePotionEffects()
	{
		return new ArrayList<>(effects.values());
	}

	public Player getKiller()
	{
		return killer;
	}

	public void setKiller(Player killer)
	{
		this.killer = killer;
	}
}
