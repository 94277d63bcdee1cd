/*
 * Runs the TwistedManhunt plug-in end to end by loading it into a fresh Server over a temporary
 * plugins folder and feeding it typed console lines through Console.run. Each test then checks
 * player state, dropped items and the messages each player recorded. The plug-in keeps its game
 * state in static fields that outlive a Server, so load clears them before building the server,
 * and stop runs onDisable after each test. Settings are changed by clicking slots of the open
 * menu, so a value is reached by counting clicks from its bundled value.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the plug-in through the stand-in server's console, as loaded from plugin.yml. */
class TwistedManhuntTest
{
	/**
	 * JUnit makes a new empty folder for each test, so every plug-in writes its config.yml afresh
	 * and no edited config carries into the next test.
	 */
	@TempDir
	File plugins;
	Server server;

	@BeforeEach
	void load() throws Exception
	{
		// The game state is static: each test starts with no hunted, no swap thread, no used lives and no added hearts.
		TwistedManhunt.setHunted(null);
		TwistedManhunt.rps = null;
		for(String counter : List.of("currentHuntedLives", "currentAddedHearts"))
		{
			// The counters are private static ints, hence setAccessible and the null target; a
			// name the class lacks makes getDeclaredField throw, failing every test in setup.
			Field field = TwistedManhunt.class.getDeclaredField(counter);
			field.setAccessible(true);
			field.setInt(null, 0);
		}
		// The constructor points Bukkit's static server at this instance, so the plug-in's Bukkit
		// calls reach this server and not one from an earlier test.
		server = new Server(plugins);
		server.load();
	}

	@AfterEach
	void stop()
	{
		server.stop();
	}

	/**
	 * Stops the old plug-in so its onDisable runs, then builds a new Server, because load
	 * registers the plug-in with the server's plugin manager and reusing that server would keep
	 * the old instance registered too. The data folder already exists, since the first load wrote
	 * config.yml there.
	 */
	void restartWithConfig(String yaml) throws Exception
	{
		server.stop();
		Files.writeString(new File(plugins, "TwistedManhunt/config.yml").toPath(), yaml);
		server = new Server(plugins);
		server.load();
	}

	void run(String... lines)
	{
		// Console.run prints a RuntimeException instead of throwing it, so a failed action shows
		// up only as a later failed assertion.
		for(String line : lines) Console.run(server, line);
	}

	Player player(String name)
	{
		return server.getPlayer(name);
	}

	/** How many messages to this player hold the text. */
	long told(String name, String text)
	{
		// Counts messages, not occurrences, and broadcasts are included because
		// Server.broadcastMessage adds them to every online player's list.
		return player(name).getMessages().stream().filter(m -> m.contains(text)).count();
	}

	ItemStack menuSlot(int slot)
	{
		// With no menu open, getOpenInventory is null and this throws.
		return player("Al").getOpenInventory().getItem(slot);
	}

	@Test
	void enableWritesConfigAndReadsEditedValues() throws Exception
	{
		assertTrue(new File(plugins, "TwistedManhunt/config.yml").exists());
		restartWithConfig("compassTimer: 12\n");
		assertEquals(12, TwistedManhunt.getCompassTimer());
		// A key the file lacks keeps the bundled value.
		assertTrue(TwistedManhunt.showDistance());
	}

	@Test
	void manhuntNeedsAnOnlineHunted()
	{
		// Each bad call sends exactly one message and opens no menu; the hunted must be the name
		// of a joined player.
		run("join Al", "join Bob", "Al /manhunt", "Al /manhunt Nobody");
		assertEquals(1, told("Al", "You need to specify a Hunted"));
		assertEquals(1, told("Al", "Hunted username is not correct"));
		assertNull(player("Al").getOpenInventory());
		run("Al /manhunt Bob");
		assertTrue(menuSlot(4).getItemMeta().getDisplayName().contains("Bob"));
	}

	@Test
	void menuTogglesCyclesAndShowsSubSettings()
	{
		// Slot 1 turns showDistance from the bundled true to false; slot 2 steps the compass
		// timer, which reaches 30 after 25 clicks and wraps to 0 on the 26th.
		run("join Al", "Al /manhunt Al", "Al click 1");
		assertFalse(TwistedManhunt.showDistance());
		for(int i = 0; i < 25; i++) run("Al click 2");
		assertEquals(30, TwistedManhunt.getCompassTimer());
		run("Al click 2");
		assertEquals(0, TwistedManhunt.getCompassTimer());
		// Slot 29 is AIR while added hearts are off, and a click there does nothing.
		run("Al click 29");
		assertEquals(2, TwistedManhunt.getamountAddedHearts());
		// Slot 20 switches added hearts on, which enchants its icon and fills slot 29 with the
		// heart-amount item; a second click reverses both.
		run("Al click 20");
		assertFalse(menuSlot(20).getEnchantments().isEmpty());
		assertTrue(menuSlot(29).getItemMeta().getDisplayName().contains("Amount of heart"));
		run("Al click 20");
		assertEquals(Material.AIR, menuSlot(29).getType());
		InventoryDragEvent drag = new InventoryDragEvent(player("Al"));
		server.getPluginManager().callEvent(drag);
		assertTrue(drag.isCancelled());
		run("Al click 47");
		assertNull(player("Al").getOpenInventory());
	}

	@Test
	void startResetsEveryoneAndArmsTheHunters()
	{
		run("join Al", "join Bob", "join Cy", "Al advance mine_stone", "Bob move 5 64 0");
		Player al = player("Al");
		al.getInventory().addItem(new ItemStack(Material.DIRT));
		al.setLevel(3);
		al.setExp(0.5f);
		al.setMaxHealth(30);
		al.setHealth(25);
		al.setFoodLevel(4);
		al.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
		// Slot 51 starts the game, and the reset is only checked after a 21-second wait.
		run("Al /manhunt Bob", "Al click 51", "wait 21");
		// Hunters and hunted alike end at level 0, exp 0, 20 of 20 health, food 20 and no effects;
		// List.equals compares element by element, so the boxed 0, 0f and 20.0 must match the
		// getters' types.
		for(Player p : server.getOnlinePlayers())
			assertEquals(List.of(0, 0f, 20.0, 20.0, 20, List.of()),
					List.of(p.getLevel(), p.getExp(), p.getHealth(), p.getMaxHealth(), p.getFoodLevel(), p.getActivePotionEffects()));
		assertTrue(al.getAdvancementProgress(server.getAdvancement("mine_stone")).getAwardedCriteria().isEmpty());
		assertNull(al.getInventory().getItem(1));
		for(String hunter : List.of("Al", "Cy"))
		{
			assertEquals("§aTRACKER", player(hunter).getInventory().getItemInMainHand().getItemMeta().getDisplayName());
			// assertSame requires Bob's very Location object; teleport replaces that object on
			// each move, so this also shows the target was taken after Bob moved.
			assertSame(player("Bob").getLocation(), player(hunter).getCompassTarget());
		}
		assertEquals(Material.AIR, player("Bob").getInventory().getItemInMainHand().getType());
	}

	@Test
	void compassPointsAtTheHuntedAfterItsCooldown()
	{
		// Al stands at 0 64 0 and Bob at 3 68 0, so the distance is sqrt(9 + 16) = 5 blocks.
		run("join Al", "join Bob", "Al /manhunt Bob", "Bob move 3 68 0");
		player("Al").getInventory().addItem(TwistedManhunt.getCompass());
		// The second right click comes at once, inside the cooldown, so it gets the wait message
		// and no second distance.
		run("Al rightclick", "Al rightclick");
		assertSame(player("Bob").getLocation(), player("Al").getCompassTarget());
		assertEquals(1, told("Al", "Bob is 5 blocks away from you"));
		assertEquals(1, told("Al", "You need to wait before using the compass again"));
		// The timer wraps from 30 to 0: no cooldown.
		for(int i = 0; i < 26; i++) run("Al click 2");
		// With the timer at 0, Bob at 0 64 3 is sqrt(9) = 3 blocks away, and this click needs no
		// wait.
		run("Bob move 0 64 3", "Al rightclick");
		assertEquals(1, told("Al", "Bob is 3 blocks away from you"));
		// getWorld creates world_nether on first use, so Bob now stands in a different World
		// object from Al.
		run("Bob move 0 64 0 world_nether", "Al rightclick");
		assertEquals(1, told("Al", "Bob is not in your world !"));
	}

	@Test
	void huntedLivesRunOutAndHuntersRespawnWithACompass()
	{
		// Slot 7 clicked twice gives the hunted 2 lives: the first two deaths leave 1 and then 0,
		// and the third ends the game.
		run("join Al", "join Bob", "Al /manhunt Bob", "Al click 7", "Al click 7", "Al die");
		assertEquals(Material.COMPASS, player("Al").getInventory().getItemInMainHand().getType());
		run("Bob die", "Bob die");
		assertEquals(1, told("Al", "1 live(s) remaining"));
		assertEquals(1, told("Al", "0 live(s) remaining"));
		run("Bob die");
		assertEquals(1, told("Al", "The hunters won !"));
		assertNull(TwistedManhunt.getHunted());
		// Lives wrap from 10 to 0: the hunted's first death ends the game.
		run("Al /manhunt Bob");
		// The lives setting is still 2 from the first game, so 8 clicks reach 10 and the ninth
		// wraps to 0; told counts both games' messages, hence 2 below.
		for(int i = 0; i < 9; i++) run("Al click 7");
		run("Bob die");
		assertEquals(2, told("Al", "The hunters won !"));
		assertNull(TwistedManhunt.getHunted());
	}

	@Test
	void hunterDeathDropsNoCompassAndPowersUpTheHunted()
	{
		// Slot 7 sets 1 life, slot 20 turns added hearts on, and slot 39 enables the effect the
		// hunted gets for killing a hunter.
		run("join Al", "join Bob", "Al /manhunt Bob", "Al click 7", "Al click 20", "Al click 39");
		player("Al").getInventory().addItem(TwistedManhunt.getCompass(), new ItemStack(Material.DIRT));
		run("Al die Bob");
		// Of the compass and the dirt Al held, only the dirt reaches the world.
		assertEquals(List.of(Material.DIRT), player("Al").getWorld().getDroppedItems().stream().map(ItemStack::getType).toList());
		List<PotionEffect> effects = List.copyOf(player("Bob").getActivePotionEffects());
		assertEquals(1, effects.size());
		// 5 seconds at 20 ticks a second is 100 ticks; max health 24 is the base 20 plus 2 added
		// hearts at 2 health points each.
		assertEquals(5 * 20, effects.get(0).getDuration());
		assertEquals(24.0, player("Bob").getMaxHealth());
		// A death the hunted did not cause rewards nothing, and hearts cost the hunted no life.
		run("Al die", "Bob die");
		assertEquals(24.0, player("Bob").getMaxHealth());
		assertEquals(1, told("Al", "0 live(s) remaining"));
	}

	@Test
	void dragonDeathEndsTheGame()
	{
		// A dragon killed by the hunted, or by default by a hunter, is announced as a hunted win;
		// once slot 6 is clicked, a hunter's kill is announced as a hunters' win.
		run("join Al", "join Bob", "Al /manhunt Bob", "dragon Bob");
		assertNull(TwistedManhunt.getHunted());
		run("Al /manhunt Bob", "dragon Al");
		assertNull(TwistedManhunt.getHunted());
		assertEquals(2, told("Al", "The hunted won the game !"));
		run("Al /manhunt Bob", "Al click 6", "dragon Al");
		assertNull(TwistedManhunt.getHunted());
		assertEquals(1, told("Al", "The hunters won the game !"));
	}

	@Test
	void randomDropsReplaceTheBlockAndCanStayConsistent()
	{
		run("join Al", "Al /manhunt Al", "Al break STONE");
		// This is the world's live list, so it also shows the items dropped by later breaks.
		List<ItemStack> drops = player("Al").getWorld().getDroppedItems();
		assertEquals(List.of(Material.STONE), drops.stream().map(ItemStack::getType).toList());
		// Slot 22 turns random drops on: the break adds exactly one item, so the stone's own drop
		// is replaced, not joined.
		run("Al click 22", "Al break STONE");
		assertEquals(2, drops.size());
		// Slot 31 makes drops consistent: two breaks of the same material drop the very same
		// ItemStack instance.
		run("Al click 31", "Al break DIRT", "Al break DIRT");
		assertSame(drops.get(2), drops.get(3));
	}

	@Test
	void placeSwapTradesPairsAndStopsWithTheGame() throws Exception
	{
		restartWithConfig("rdmPlaceSwap: true\nplaceSwapTime: 3\n");
		Map<Player, Location> before = new HashMap<>();
		for(String name : List.of("A", "B", "C", "D", "E"))
		{
			run("join " + name, name + " move " + before.size() + " 64 0");
			before.put(player(name), player(name).getLocation());
		}
		// Each player now stands on some player's old Location object; if it belonged to another
		// player, the two must have traded places. With five players that gives two pairs and one
		// player left over.
		run("A /manhunt B", "A click 51", "wait 24.5");
		List<Player> stayed = new ArrayList<>();
		for(Player p : before.keySet())
		{
			Player from = before.keySet().stream().filter(o -> before.get(o) == p.getLocation()).findFirst().get();
			if(from == p) stayed.add(p);
			else assertSame(before.get(p), from.getLocation());
		}
		assertEquals(1, stayed.size());
		assertEquals(1, told(stayed.get(0).getName(), "No one was free to TP you..."));
		// After the dragon ends the game, a wait longer than placeSwapTime's 3 brings no second
		// announcement.
		run("dragon A", "wait 3.5");
		assertEquals(1, told("A", "TELEPORTATION TIME"));
	}

	@Test
	void disableStopsThePlaceSwap() throws Exception
	{
		restartWithConfig("rdmPlaceSwap: true\nplaceSwapTime: 3\n");
		run("join A", "join B", "A /manhunt B", "A click 51", "wait 21");
		// The swap thread is read from a static field while the game runs; server.stop calls
		// onDisable, after which the thread must finish within one second.
		Thread swap = RandomPlaceSwap.thread;
		assertTrue(swap.isAlive());
		server.stop();
		swap.join(1000);
		assertFalse(swap.isAlive());
	}
}
