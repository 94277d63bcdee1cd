import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A 54-slot settings chest. Clicks are matched by raw slot number, so the slots set in
 * initializeItems and the case labels in onInventoryClick must stay in step.
 */
public class Menu implements Listener
{
	// Create a new inventory, with no owner (as this isn't a real inventory), a size largest, and a title
	private final Inventory inv;

	public Menu()
	{
		// A null owner makes this a standalone inventory. 54 is six rows of nine.
		inv = Bukkit.createInventory(null, 54, "§2§lManHunt");

		//Put the items into the chest
		this.initializeItems();
	}

	/**
	 * Called again after every change and overwrites each slot. The hunted must be set before this
	 * runs, because its display name is read without a null check.
	 */
	public void initializeItems() 
	{
		//////////////////////////////////
		///////////TOP TOP LINE///////////
		//////////////////////////////////

		Player hunted = TwistedManhunt.getHunted();

		//For distance
		inv.setItem(1, createGuiItem(Material.COMPASS, "§2Compass Distance : §l" + TwistedManhunt.showDistance(), 
				"§aDoes the compass indicate the distance on use ?"));


		//For compass timer
		inv.setItem(2, createGuiItem(Material.COMPASS, "§2Compass Timer : §l" + TwistedManhunt.getCompassTimer() + 
				"§2 second(s)", 
				"§aTime between too right-click with the compass ?"));


		//Hunted
		inv.setItem(4, createGuiItem(Material.OAK_SIGN, "§4§l" + hunted.getDisplayName(),
				"§c(S)He's the Hunted you selected"));

		//For when hunter kill the dragon
		inv.setItem(6, createGuiItem(Material.DRAGON_HEAD, "§2Win by the dragon : §l" + TwistedManhunt.KillDragonisWin(), "§aIf the hunters kill the dragon,",
				"§ais the win for them ?"));


		//Amount of life for the hunted
		inv.setItem(7, createGuiItem(Material.RED_BED, "§2Hunted respawn : §l"+TwistedManhunt.getMaxHuntedLives()+"§2 lives", "§aHow many time the hunted can respawn before loosing ?"));



		/////////////////////////////////
		////////CENTER CENTER LINE///////
		/////////////////////////////////
		
		
		//Heart adding on kill y/n
				boolean addedHearts = TwistedManhunt.getaddedHearts();

				// An enabled option glows and shows its sub-setting one row below (slot + 9). The
				// same pattern pairs 22/31, 24/33 and 39/48. When disabled, the slot below holds
				// AIR, which clicks ignore.
				if(addedHearts)
				{
					inv.setItem(20, createGlowingGuiItem(Material.SHIELD, "§2Added Heart on Kill : §l"+addedHearts, "§aAdding hearth to the hunted every kill he does"));
					
					//Amount of heart added on kill
					inv.setItem(29, createGuiItem(Material.SHIELD, "§2Amount of heart : §l"+TwistedManhunt.getamountAddedHearts()+"§2 heart(s)", "§aThe amount of heart added after each kill"));
				}
				else
				{
					inv.setItem(20, createGuiItem(Material.SHIELD, "§2Added Heart on Kill : §l"+addedHearts, "§aAdding hearth to the hunted every kill he does"));
					
					//No amount of heart because it is not enabled
					inv.setItem(29, createGuiItem(Material.AIR, "n"));
				}

		//for random drop on breaking blocks
		boolean rdmDrop = TwistedManhunt.rdmDrop();
		if(rdmDrop)
		{
			inv.setItem(22, createGlowingGuiItem(Material.GRASS_BLOCK, "§2Random drop on break : §l" + rdmDrop, "§aDrop random stuff when you break blocks"));
			
			//If we have to use the same item table
			inv.setItem(31, createGuiItem(Material.GRASS_BLOCK, "§2Randomness is consistent : §l" + TwistedManhunt.consistentRdmDrop(), "§aIf grass drops ice once, it will drop ice","§auntil the end of the game"));
		}
		else 
		{
			inv.setItem(22, createGuiItem(Material.GRASS_BLOCK, "§2Random drop on break : §l" + rdmDrop, "§aDrop random stuff when you break blocks"));
			
			//No coherence if we don't have random drops
			inv.setItem(31, createGuiItem(Material.AIR, "n"));
		}

		//Place swap
		boolean rdmPlaceSwap = TwistedManhunt.rdmPlaceSwap();
		if(rdmPlaceSwap)
		{
			inv.setItem(24, createGlowingGuiItem(Material.ENDER_PEARL, "§2Swap : §l" + rdmPlaceSwap,
					"§aRegularly swap people"));
			
			//Swap time
			inv.setItem(33, createGuiItem(Material.ENDER_PEARL, "§2Swap time : §l" + TwistedManhunt.placeSwapTime() + "§a seconds",
					"§aTime between each swap", " ",
					"§a60 = 1 minute", "§a120 = 2 minutes", "§a300 = 5 minutes", "§a1800 = 30 minutes"));	
		}
		else 
		{
			inv.setItem(24, createGuiItem(Material.ENDER_PEARL, "§2Swap : §l" + rdmPlaceSwap,
					"§aRegularly swap people"));
			
			//No swap time
			inv.setItem(33, createGuiItem(Material.AIR, "n"));
		}










		///////////////////////////////////
		///////////BOTTOM LINE/////////////
		///////////////////////////////////

		//Cancel box
		inv.setItem(47, createGuiItem(Material.RED_WOOL, "§4Cancel the game", "§cClose this menu as if nothing ever happened"));

		//Starts the game
		inv.setItem(51, createGuiItem(Material.LIME_WOOL, "§2Start the game", "§aSend the setting of the game to the participants",
				"§aand starts a 10 seconds countdown."));
		
		//For random potion effect on kill
		boolean rdmEffectOnKill = TwistedManhunt.rdmEffectOnKill();
		if(rdmEffectOnKill)
		{
			inv.setItem(39, createGlowingGuiItem(Material.POTION, "§2Random effect on kill : §l" + rdmEffectOnKill, 
					"§aWhen the hunted kill a hunters, the hunted receive random potion effect"));
			
			//Random Effect on kill Durration
			inv.setItem(48, createGuiItem(Material.POTION, "§2Random effect duration : §l" + TwistedManhunt.rdmEffectDuration() + "§a seconds", 
					"§aDuration of the random effect"," ", 
					"§a60 = 1 minute", "§a120 = 2 minutes", "§a300 = 5 minutes"));
		}
		else
		{
			inv.setItem(39, createGuiItem(Material.POTION, "§2Random effect on kill : §l" + rdmEffectOnKill, 
					"§aWhen the hunted kill a hunters, the hunted receive random potion effect"));
			
			//No time for random effect
			inv.setItem(48, createGuiItem(Material.AIR, "n"));
		}
		
	}

	@EventHandler
	public void onInventoryClick(final InventoryClickEvent e) 
	{	
		//IF the inventory isn't equal to the one we manipulate, we ignore that
		if (!e.getInventory().equals(inv)) return;
		
		//Cancel the event, so the user can't pull out items
		e.setCancelled(true);


		final ItemStack clickedItem = e.getCurrentItem();

		// verify current item is not null
		if (clickedItem == null || clickedItem.getType().isAir()) return;

		final HumanEntity p = e.getWhoClicked();

		// Using slots click is a best option for your inventory click's
		switch(e.getRawSlot())
		{
		//COMPASS DISTANCE :
		case 1:
			TwistedManhunt.setShowDistance(!TwistedManhunt.showDistance());
			this.initializeItems();
			break;

			//COMPASS TIMER :
		case 2:
			TwistedManhunt.setTimer();
			this.initializeItems();
			break;

			//Win if hunters kill the E. dragon
		case 6:
			TwistedManhunt.setKillDragonisWin(!TwistedManhunt.KillDragonisWin());
			this.initializeItems();
			break;

			//How many time the hunted can respawn before dying
		case 7:
			TwistedManhunt.setMaxLives();
			this.initializeItems();
			break;

			//Add heart on kill
		case 20:
			TwistedManhunt.setaddedHearts();
			this.initializeItems();
			break;
			
			//Random Drop on Block Break
		case 22:
			TwistedManhunt.rdmDrop(!TwistedManhunt.rdmDrop());
			this.initializeItems();
			break;
			
			//Random place swap
		case 24:
			TwistedManhunt.rdmPlaceSwap(!TwistedManhunt.rdmPlaceSwap());
			this.initializeItems();
			break;
			
			//Heart added par kill
		case 29:
			TwistedManhunt.incrementamountAddedHearts();
			this.initializeItems();
			break;
			
		//If we break two time and there is a chance for it to drop the same thing
		case 31:
			TwistedManhunt.consistentRdmDrop(!TwistedManhunt.consistentRdmDrop());
			this.initializeItems();
			break;
			
			//Time between each swap
		case 33:
			TwistedManhunt.placeSwapTime(30);
			this.initializeItems();
			break;
			
			//Random potion effect on kill
		case 39:	
			TwistedManhunt.rdmEffectOnKill(!TwistedManhunt.rdmEffectOnKill());
			this.initializeItems();
			break;

			//Cancel
		case 47:
			// Only the view closes. Settings already toggled stay as set.
			p.closeInventory();
			break;
			
		case 48:
			TwistedManhunt.rdmEffectDuration(5);
			this.initializeItems();
			break;
			
			//Start the game
		case 51:
			// Close the menu before starting, so the game begins with no menu open.
			p.closeInventory();
			TwistedManhunt.startGame();
			break;
		}
	}

	protected ItemStack createGuiItem(final Material material, final String name, final String... lore) 
	{
		//Create item stack and then get the item meta
		final ItemStack item = new ItemStack(material, 1);
		// Meta can be null, as for AIR, which the disabled slots use. The item is then returned
		// with no name or lore.
		final ItemMeta meta = item.getItemMeta();

		//if meta is not null, then we can set the display name and the lore
		if(meta != null) 
		{
			meta.setDisplayName(name);
			meta.setLore(Arrays.asList(lore));
			item.setItemMeta(meta);
		}

		return item;
	}

	protected ItemStack createGlowingGuiItem(final Material material, final String name, final String... lore) 
	{
		//Create item stack and then get the item meta
		final ItemStack item = new ItemStack(material, 1);
		// An unsafe enchantment skips the applicability check. Combined with HIDE_ENCHANTS it
		// gives the item a glint and no visible enchantment line.
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		final ItemMeta meta = item.getItemMeta();

		//if meta is not null, then we can set the display name and the lore
		if(meta != null) 
		{
			meta.setDisplayName(name);
			meta.setLore(Arrays.asList(lore));
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			item.setItemMeta(meta);
		}

		return item;
	}

	// You can open the inventory with this
	public void openInventory(final HumanEntity ent)
	{
		ent.openInventory(inv);

	}



	/**
	 * Dragging is a separate event from clicking. Without this, items could be dragged into the
	 * menu.
	 */
	@EventHandler
	public void onInventoryDrag(final InventoryDragEvent e) 
	{
		if (e.getInventory().equals(inv)) e.setCancelled(true);
	}
}
