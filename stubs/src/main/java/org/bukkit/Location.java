// Stand-in for the Bukkit API (not the real library): a point in a world.
package org.bukkit;

public class Location
{
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	// As in Bukkit, locations in two worlds have no distance.
	public double distance(Location other)
	{
		if(other.world != world) throw new IllegalArgumentException("Cannot measure distance between " + world.getName() + " and " + other.world.getName());
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public String toString()
	{
		return world.getName() + " " + x + " " + y + " " + z;
	}
}
