// Stand-in host (not part of the plug-in): the stand-in server's console, one action a line from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Console
{
	static final String USAGE = "usage: join NAME [WORLD] | NAME /COMMAND ARGS | NAME click SLOT | NAME drag | NAME rightclick"
			+ " | NAME move X Y Z [WORLD] | NAME break MATERIAL | NAME die [KILLER] | dragon [KILLER]"
			+ " | NAME advance CRITERION | look NAME | wait SECONDS | stop";

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			if(line.isBlank()) continue;
			System.out.println("> " + line.trim());
			run(server, line.trim());
		}
		server.stop();
	}

	/** Runs one action; a line it cannot read prints the usage, a failure prints its error. */
	public static void run(Server server, String line)
	{
		try
		{
			if(!act(server, line.split("\\s+"), line)) System.out.println(USAGE);
		}
		catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch(RuntimeException e)
		{
			System.out.println("error: " + e);
		}
	}

	private static boolean act(Server server, String[] a, String line) throws InterruptedException
	{
		PluginManager events = server.getPluginManager();
		if(a[0].equals("join") && a.length >= 2)
		{
			// Unlike a real server, which places a joining player at a saved location or the spawn
			// point, every player joins at 0 64 0 of the named world, which is created on first
			// use.
			server.addPlayer(new Player(a[1], new Location(server.getWorld(a.length > 2 ? a[2] : "world"), 0, 64, 0)));
			System.out.println(a[1] + " joined");
			return true;
		}
		if(a[0].equals("dragon"))
		{
			EnderDragon dragon = new EnderDragon(null);
			dragon.setKiller(a.length > 1 ? server.getPlayer(a[1]) : null);
			events.callEvent(new EntityDeathEvent(dragon, new ArrayList<>()));
			System.out.println("the dragon died");
			return true;
		}
		if(a[0].equals("wait") && a.length == 2)
		{
			Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
			return true;
		}
		if(a[0].equals("look") && a.length == 2 && server.getPlayer(a[1]) != null)
		{
			look(server, server.getPlayer(a[1]));
			return true;
		}
		Player p = server.getPlayer(a[0]);
		if(p == null || a.length < 2) return false;
		if(a[1].startsWith("/"))
		{
			server.dispatch(p, line.substring(line.indexOf('/')));
			return true;
		}
		switch(a[1] + " " + a.length)
		{
		case "click 3":
			if(p.getOpenInventory() == null) System.out.println(a[0] + " has no menu open");
			else events.callEvent(new InventoryClickEvent(p, Integer.parseInt(a[2])));
			return true;
		case "drag 2":
			if(p.getOpenInventory() == null) System.out.println(a[0] + " has no menu open");
			else
			{
				InventoryDragEvent drag = new InventoryDragEvent(p);
				events.callEvent(drag);
				System.out.println(drag.isCancelled() ? "drag cancelled" : "drag allowed");
			}
			return true;
		case "rightclick 2":
			events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
			return true;
		case "move 5":
		case "move 6":
			World world = a.length == 6 ? server.getWorld(a[5]) : p.getWorld();
			p.teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			System.out.println(a[0] + " is at " + p.getLocation());
			return true;
		case "break 3":
			Block block = new Block(Material.valueOf(a[2].toUpperCase()), p.getLocation());
			BlockBreakEvent breaking = new BlockBreakEvent(block, p);
			int before = p.getWorld().getDroppedItems().size();
			events.callEvent(breaking);
			// Only the event runs and no block leaves the world; the dropped item is always the
			// block's own material, whereas a real server uses the block's loot, such as
			// cobblestone for stone.
			if(breaking.isDropItems()) p.getWorld().dropItem(block.getLocation(), new ItemStack(block.getType()));
			System.out.println("dropped: " + p.getWorld().getDroppedItems().subList(before, p.getWorld().getDroppedItems().size()));
			return true;
		case "die 2":
		case "die 3":
			die(server, p, a.length == 3 ? server.getPlayer(a[2]) : null);
			return true;
		case "advance 3":
			p.getAdvancementProgress(server.getAdvancement(a[2])).awardCriteria(a[2]);
			System.out.println(a[0] + " was awarded " + a[2]);
			return true;
		default:
			return false;
		}
	}

	/** A death with the inventory as drops, what is left of them dropped, then the respawn. */
	private static void die(Server server, Player p, Player killer)
	{
		List<ItemStack> drops = new ArrayList<>();
		for(int slot = 0; slot < p.getInventory().getSize(); slot++)
			if(p.getInventory().getItem(slot) != null) drops.add(p.getInventory().getItem(slot));
		p.getInventory().clear();
		p.setKiller(killer);
		// Unlike a real server, the whole inventory is cleared before the death event, whatever
		// the listeners leave in the drops list falls at the death spot, and the player respawns
		// at once in place at full health.
		server.getPluginManager().callEvent(new PlayerDeathEvent(p, drops));
		for(ItemStack drop : drops) p.getWorld().dropItem(p.getLocation(), drop);
		System.out.println(p.getName() + " died, dropped: " + drops);
		p.setHealth(p.getMaxHealth());
		server.getPluginManager().callEvent(new PlayerRespawnEvent(p));
		System.out.println(p.getName() + " respawned");
	}

	private static void look(Server server, Player p)
	{
		List<String> criteria = new ArrayList<>();
		server.advancementIterator().forEachRemaining(adv -> criteria.addAll(p.getAdvancementProgress(adv).getAwardedCriteria()));
		Server.print(p.getName() + " at " + p.getLocation() + ", health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel()
				+ ", level " + p.getLevel() + ", exp " + p.getExp());
		Server.print("  inventory: " + items(p.getInventory(), ", "));
		Server.print("  effects: " + p.getActivePotionEffects());
		Server.print("  compass target: " + p.getCompassTarget());
		Server.print("  criteria: " + criteria);
		if(p.getOpenInventory() != null) Server.print("  menu " + p.getOpenInventory().getTitle() + ":\n    " + items(p.getOpenInventory(), "\n    "));
	}

	/** The non-empty slots, as "slot item". */
	private static String items(Inventory inventory, String separator)
	{
		List<String> items = new ArrayList<>();
		for(int slot = 0; slot < inventory.getSize(); slot++)
		{
			ItemStack item = inventory.getItem(slot);
			if(item != null && !item.getType().isAir()) items.add(slot + " " + item);
		}
		return String.join(separator, items);
	}
}
