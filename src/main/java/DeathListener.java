import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DeathListener implements Listener
{
	private static Random r = new Random();
	
	@EventHandler
	public static void OnDragonDeath(EntityDeathEvent event)
	{
		//Get dragon death
		LivingEntity dragon = event.getEntity();
		Player hunted = TwistedManhunt.getHunted();
		//Only if somebody is set as the hunted and it is a dragon
		if(hunted != null && dragon instanceof EnderDragon)
		{
			// The hunted killing the dragon is always a win for the hunted, whatever
			// KillDragonisWin says.
			if(hunted.equals(dragon.getKiller()))
			{
				Bukkit.broadcastMessage("§aThe hunted won the game !");

				TwistedManhunt.setHunted(null);

				// Interrupting ends the swap thread.
				if(TwistedManhunt.rps != null) TwistedManhunt.rps.thread.interrupt();
				return;
			}
			
			// A dragon killed by anyone else, or by no player, is a hunters' win only when that
			// setting is on. Otherwise it still counts for the hunted.
			if(TwistedManhunt.KillDragonisWin())
			{
				Bukkit.broadcastMessage("§aThe hunters won the game !");
				
				if(TwistedManhunt.rps != null) TwistedManhunt.rps.thread.interrupt();

				TwistedManhunt.setHunted(null);
			
				return;
			}
			else
			{
				Bukkit.broadcastMessage("§aThe hunted won the game !");

				if(TwistedManhunt.rps != null) TwistedManhunt.rps.thread.interrupt();

				TwistedManhunt.setHunted(null);

				return;
			}
		}
		
	}
	@EventHandler 
	public static void OnPlayerRespawn(PlayerRespawnEvent event)
	{
		
		Player hunted = TwistedManhunt.getHunted();

		if(hunted != null)
		{

			if(event.getPlayer().equals(hunted))
			{
				//If we've set no lives then he can't respawn
				if(TwistedManhunt.getMaxHuntedLives() == 0)
				{
					Bukkit.broadcastMessage("§aThe hunters won !");
					
					if(TwistedManhunt.rps != null) TwistedManhunt.rps.thread.interrupt();

					TwistedManhunt.setHunted(null);
					
									
					return;
				}


				//This means that the current hunted lives is lesser that the max hunted lives
				else if(TwistedManhunt.getMaxHuntedLives() - TwistedManhunt.getCurrentHuntedLives() > 0)
				{
					TwistedManhunt.incrementUsedLives();
					Bukkit.broadcastMessage("§aThe hunted lost a life, " +
							(TwistedManhunt.getMaxHuntedLives() - TwistedManhunt.getCurrentHuntedLives()) +
							" live(s) remaining");
				}
				else
				{
					Bukkit.broadcastMessage("§aThe hunters won !");
					
					if(TwistedManhunt.rps != null) TwistedManhunt.rps.thread.interrupt();

					TwistedManhunt.setHunted(null);
					
					return;
				}
			}
			else
			{
				// Every respawning hunter gets a fresh compass. This is why compasses are taken
				// out of hunter drops on death.
				event.getPlayer().getInventory().addItem(TwistedManhunt.getCompass());
			}
			
		}
		
	}
	@EventHandler
	public static void OnPlayerDeath(PlayerDeathEvent event)
	{
		
		Player hunted = TwistedManhunt.getHunted();
		
		if(hunted == null) return;
		
		//Someone other than the hunted died
		if (!event.getEntity().getPlayer().equals(hunted))
		{
			//if enabled
			if(TwistedManhunt.rdmEffectOnKill() && hunted.equals(event.getEntity().getKiller()))
			{
				PotionEffectType[] pet = PotionEffectType.values();
				// PotionEffect takes its duration in ticks. An amplifier of 1 is level II. The
				// type is drawn from every registered effect type.
				hunted.addPotionEffect(new PotionEffect(pet[r.nextInt(pet.length)], 
						TwistedManhunt.rdmEffectDuration() * 20, 1));
			}

			//Remove the compass because we have already two compass in the inventories
			event.getDrops().removeIf(is -> is!=null && is.getType().equals(Material.COMPASS));

			//For adding hearts on kill
			if(TwistedManhunt.getaddedHearts() && hunted.equals(event.getEntity().getKiller()))
			{
				//for the hunted adding two hearts
				TwistedManhunt.incrcurrentHuntedLives();
				// Max health is 20 plus 2 per counted value. A value of 3 gives 26 health, or
				// thirteen hearts.
				hunted.setMaxHealth(2*TwistedManhunt.getCurrentAddedHearts() + 20);
			}
		}

	}
}
