/*
 * Handles right clicks with a compass held in the main hand while a hunted player is set, pointing
 * the clicker's compass at the hunted player and optionally reporting the distance. A cooldown per
 * player, taken from TwistedManhunt.getCompassTimer(), is enforced through the static timing map,
 * which records each accepted use. A timer of 0 skips the map entirely. useCompass only retargets
 * when both players share a world.
 */
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class CompassListener implements Listener
{
	//<player, compassTiming>
	private static Map<Player, LocalDateTime> timing = new HashMap<Player, LocalDateTime>();

	@EventHandler
	public static void OnPlayerRightClick(PlayerInteractEvent event) 
	{
		//check for the interaction
		Action act = event.getAction();
		Player p = event.getPlayer();
		Player hunted = TwistedManhunt.getHunted();
		int timer = TwistedManhunt.getCompassTimer();

		//If nobody have been set as the hunted
		if(hunted == null)
		{
			return;
		}

		//if it is a right click on block or air (NOT A RIGHT CLICK ON ENTITY)
		if(act.equals(Action.RIGHT_CLICK_AIR) || act.equals(Action.RIGHT_CLICK_BLOCK))
		{
			// Interact events also fire for the off hand, so this check keeps one click from being
			// handled twice.
			if(event.getHand() == EquipmentSlot.HAND)
			{
				if(p.getInventory().getItemInMainHand().getType() == Material.COMPASS)
				{
					if(timer == 0) useCompass(p, hunted);
					else
					{
						if(timing.containsKey(p))
						{
							//If player already right clicked once
							LocalDateTime now = LocalDateTime.now();
							LocalDateTime old = timing.get(p);

							// isAfter is strict, so with a timer of 5, a click exactly 5 seconds
							// after the last accepted use is still refused.
							if(now.isAfter(old.plusSeconds(timer)))
							{
								useCompass(p, hunted);
								// The timestamp moves only on an accepted use, so refused clicks
								// do not extend the wait.
								timing.put(p, now);
							}
							else
							{
								TwistedManhunt.sendError("You need to wait before using the compass again", p);
							}	
						}
						else
						{
							timing.put(p, LocalDateTime.now());
							useCompass(p, hunted);


						}
					}
				}
			}
		}
		return;	
	}
	static void useCompass(Player p, Player hunted)
	{
		// Location.distance throws when the two locations are in different worlds, so this check
		// must come before it.
		if(p.getWorld().equals(hunted.getWorld()))
		{
			p.setCompassTarget(hunted.getLocation());
			if(TwistedManhunt.showDistance())
				p.sendRawMessage("§a"+hunted.getName()+" is " 
						+ Math.round(hunted.getLocation().distance(p.getLocation())) + " blocks away from you");
		}
		else
		{
			p.sendRawMessage("§c"+hunted.getName()+" is not in your world !");
		}
	}
}
