// Stand-in for the Bukkit API (not the real library): a player who keeps every message sent to it.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender
{
	/**
	 * A real player keeps no sent messages; this stub records each one, sendRawMessage included,
	 * for tests to count.
	 */
	private final List<String> messages = new CopyOnWriteArrayList<>();
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
	private float exp;
	private int level;
	private int foodLevel = 20;
	private Location compassTarget;

	public Player(String name, Location location)
	{
		super(name, location);
	}

	public String getDisplayName()
	{
		return getName();
	}

	public Player getPlayer()
	{
		return this;
	}

	@Override
	public void sendMessage(String message)
	{
		Server.print("-> " + getName() + ": " + message);
		messages.add(message);
	}

	public void sendRawMessage(String message)
	{
		sendMessage(message);
	}

	public List<String> getMessages()
	{
		return messages;
	}

	public float getExp()
	{
		return exp;
	}

	public void setExp(float exp)
	{
		this.exp = exp;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getFoodLevel()
	{
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public Location getCompassTarget()
	{
		return compassTarget;
	}

	public void setCompassTarget(Location compassTarget)
	{
		this.compassTarget = compassTarget;
	}

	public synchronized AdvancementProgress getAdvancementProgress(Advancement advancement)
	{
		return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
	}
}
