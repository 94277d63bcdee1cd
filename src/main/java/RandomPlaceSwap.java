import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class RandomPlaceSwap 
{
	/**
	 * Static so death handling can interrupt it. Each construction replaces it and starts a new
	 * thread.
	 */
	public static Thread thread;

	public RandomPlaceSwap()
	{
		thread = new Thread()
		{
			@Override
			public void run()
			{
				//We save the time in seconds
				int seconds = TwistedManhunt.placeSwapTime();

				//To get some random U know
				Random r = new Random();


				while(TwistedManhunt.getHunted() != null)
				{
					//sleep for the specified amount of seconds
					try 
					{
						// Seconds to milliseconds: 300 seconds sleeps 300000 ms.
						Thread.sleep(seconds*1000);
					} 
					catch (InterruptedException e1) 
					{
						return;
					}


					//Broadcast messages and logs
					Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aTELEPORTATION TIME !");

					
					//ALL THE GAMER LEFT ON THEIR COMPUTER
					ArrayList<Player> players = new ArrayList<Player>(Bukkit.getOnlinePlayers());
					// Players not yet swapped this round.
					ArrayList<Player> candidates = new ArrayList<Player>(players);
					
					try
					{
						//TP of each gamer
						for(Player p : players)
						{
							if(!candidates.contains(p)) continue;

							//Pick a random player to swap with
							Player other = candidates.get(r.nextInt(candidates.size()));



							//Make sure it isn't the last player or else we will get crazy
							if (candidates.size() == 1) 
							{
								p.sendMessage("§cNo one was free to TP you...");

								continue;
							}
							//Make sure we don't swap the TP, it isn't fun ahah
							while(other.equals(p))
							{
								other = candidates.get(r.nextInt(candidates.size()));
							}

							//Run the task on the main thread (since we are on another)

							//Store the location of the players
							final Location oldLoc = p.getLocation();
							// Both locations are captured before either teleport, so each player
							// lands on the other's old spot.
							final Location newLoc = other.getLocation();

							// Teleporting must happen on the server's main thread, so it is handed
							// to the scheduler.
							Bukkit.getScheduler().runTask(Bukkit.getPluginManager().getPlugin("TwistedManhunt"), () -> p.teleport(newLoc));

							// The lambda needs an effectively final variable, and other is
							// reassigned above.
							final Player finalOther = other;
							Bukkit.getScheduler().runTask(Bukkit.getPluginManager().getPlugin("TwistedManhunt"), () -> finalOther.teleport(oldLoc));


							//Makes only swap one player with another one it isn't go go revolution
							candidates.remove(other);
							candidates.remove(p);
						}
					}catch(Exception e)
					{

					}
				}
			}
		};

		//Start the RandomPlace Thread
		thread.start();

	}
}
