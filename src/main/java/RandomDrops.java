/*
 * While a hunted player is set and random drops are on, each broken block's normal drops are
 * replaced with one random item at the block's location. In consistent mode, the first item rolled
 * for a block type is cached in the static consistentRdm map and reused for later breaks of that
 * type. Constructing a RandomDrops replaces that map, which clears the cache.
 */
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class RandomDrops implements Listener
{
	Random r = new Random();
	public static Map<Material, ItemStack> consistentRdm;

	public RandomDrops()
	{
		consistentRdm = new HashMap<Material, ItemStack>();
	}


	@EventHandler
	public void onBreakBlock(BlockBreakEvent event)
	{
		//Return if Hunted = null
		if(TwistedManhunt.getHunted() == null) return;

		//Replace the normal drops with a random item
		if(TwistedManhunt.rdmDrop())
		{
			// Only the natural item drops are suppressed; the block is still broken.
			event.setDropItems(false);
			if(TwistedManhunt.consistentRdmDrop())
			{
				if(!consistentRdm.containsKey(event.getBlock().getType()))
				{
					consistentRdm.put(event.getBlock().getType(), randomItem());
				}
				
				
				event.getPlayer().getWorld().dropItem(event.getBlock().getLocation(), consistentRdm.get(event.getBlock().getType()));
			}
			else
			{
				event.getPlayer().getWorld().dropItem(event.getBlock().getLocation(), randomItem());
			}
		}
	}

	private ItemStack randomItem()
	{
		ItemStack is = new ItemStack(Material.values()[r.nextInt(Material.values().length)]);
		// The roll is repeated whenever AIR is picked, so a real item is always dropped.
		while(is.getType().equals(Material.AIR))
		{
			is = new ItemStack(Material.values()[r.nextInt(Material.values().length)]);
		}
		return is;
	}

}
