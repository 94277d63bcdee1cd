// Stand-in for the Bukkit API (not the real library): the criteria a player was awarded for one advancement.
package org.bukkit.advancement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress
{
	private final Set<String> awarded = new LinkedHashSet<>();

	public boolean awardCriteria(String criteria)
	{
		return awarded.add(criteria);
	}

	public boolean revokeCriteria(String criteria)
	{
		return awarded.remove(criteria);
	}

	// A copy, as in Bukkit, so criteria can be revoked while it is read.
	public Collection<String> getAwardedCriteria()
	{
		return new ArrayList<>(awarded);
	}
}
