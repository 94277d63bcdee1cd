/*
 * Runs a Bukkit manhunt game. On enable, the plugin registers three listeners and copies the
 * settings from config.yml into static fields. The /manhunt command stores the hunted player and
 * opens a Menu inventory for the player who typed it. startGame announces the settings and counts
 * down 20 seconds on a background thread. It then hands work to the main thread, which resets
 * every player who was online at the call and gives a compass to everyone except the hunted. The
 * settings and the per-game counters are static, so listeners and the menu read and change them
 * through the static accessors below.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class TwistedManhunt extends JavaPlugin {

    //Plugin variable
    private static Player hunted;
    private FileConfiguration config;
    private Menu menu;

    // Setting Variable
    private static boolean compassDistance = true;
    /**
     * These in-code defaults hold only until onEnable overwrites each of them from the config.
     */
    private static boolean killDragonisWin = false;
    private static boolean addedHeart = false;
    private static boolean rdmDrop= false;
    private static boolean consistentRdmDrop = false;
    private static boolean rdmPlaceSwap = false;
    private static boolean rdmEffectOnKill = false;
    private static int compassTimer = 5;
    private static int maxHuntedLives = 0;
    /**
     * Counts the hunted's used lives; startGame resets it to 0 and incrementUsedLives raises it by
     * one.
     */
    private static int currentHuntedLives = 0;
    /**
     * Total extra hearts gained this game, raised by amountAddedHearts on each
     * incrcurrentHuntedLives call and reset to 0 in startGame.
     */
    private static int currentAddedHearts = 0;
    private static int amountAddedHearts = 2;
    private static int placeSwapTime = 30;
    private static int rdmEffectDuration = 5;
    
    /**
     * Holds the one swap that startGame created last; both onDisable and the next startGame
     * interrupt its thread.
     */
    public static RandomPlaceSwap rps;
    
    @Override
    public void onDisable() {
        super.onDisable();
        if(rps != null) {
            rps.thread.interrupt();
        }
    }

    @Override
    public void onEnable() {
        super.onEnable();
        getLogger().log(Level.INFO, "Loaded !");
        // The listeners are registered before the config is read, which works because they read
        // the static settings when events fire.
        getServer().getPluginManager().registerEvents(new CompassListener(), this);
        getServer().getPluginManager().registerEvents(new DeathListener(), this);
        getServer().getPluginManager().registerEvents(new RandomDrops(), this);
        // Writes the bundled config.yml to the data folder only if none exists yet, so getConfig
        // then has a file to load.
        saveDefaultConfig();
        config = getConfig();
        
        //Setting extracting
        this.compassDistance = this.config.getBoolean("compassDistance");
        this.killDragonisWin = this.config.getBoolean("killDragonisWin");
        this.addedHeart = this.config.getBoolean("addedHeart");
        this.rdmDrop = this.config.getBoolean("rdmDrop");
        this.consistentRdmDrop = this.config.getBoolean("consistentRdmDrop");
        this.rdmPlaceSwap = this.config.getBoolean("rdmPlaceSwap");
        this.rdmEffectOnKill = this.config.getBoolean("rdmEffectOnKill");
        this.compassTimer = this.config.getInt("compassTimer");
        this.maxHuntedLives = this.config.getInt("maxHuntedLives");
        this.amountAddedHearts = this.config.getInt("amountAddedHearts");
        this.placeSwapTime = this.config.getInt("placeSwapTime");
        this.rdmEffectDuration = this.config.getInt("rdmEffectDuration");

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Looks the sender up as an online player by name; the console matches no player, so the
        // null check catches it.
        Player menuers = Bukkit.getPlayer(sender.getName());
        // Only a player can open the menu; the server console has no inventory.
        if (menuers == null) {
            sendError("Only a player can open the menu", sender);
            return true;
        }
        if (command.getName().equals("manhunt"))//If the player typed /manhunt then do the following...
        {
            // Exactly one argument, the hunted's name, is accepted; zero or two arguments only
            // produce the error.
            if (args.length != 1) {
                sendError("You need to specify a Hunted", menuers);
            } else {
                // A failed lookup still assigns null here, replacing any hunted chosen earlier.
                hunted = Bukkit.getPlayer(args[0]);
                if(hunted == null) {
                    sendError("Hunted username is not correct", menuers);
                    return true;
                }
                // A new Menu is built and registered as a listener on each successful command
                // before it is opened for the sender.
                menu = new Menu();
                getServer().getPluginManager().registerEvents(menu , this);
                menu.openInventory(menuers);
            }
        }
        return true;
    }

    public static void startGame() {
        // Snapshot of the players online now; anyone who joins during the countdown is not reset
        // and gets no compass.
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        // A fresh map drops any block-to-drop pairing kept from the previous game.
        RandomDrops.consistentRdm = new HashMap<>();
        currentHuntedLives = 0;
        currentAddedHearts = 0;
        Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aThe ManHunt will start in 20 seconds ! Here are the settings :");
        Bukkit.broadcastMessage("  §7§l> §aCompass Distance : §l" + compassDistance);
        Bukkit.broadcastMessage("  §7§l> §aCan the hunters win by killing the dragon first : §l" + killDragonisWin);
        Bukkit.broadcastMessage("  §7§l> §aCompass Timer : §l" + compassTimer + " second(s)");
        Bukkit.broadcastMessage("  §7§l> §aHunted lives : §l" + maxHuntedLives + " lives");
        Bukkit.broadcastMessage("  §7§l> §aAdded Heart on Kill : §l" + addedHeart);
        if(addedHeart) {
            Bukkit.broadcastMessage("    §7§l> §aAmount of heart : §l" + amountAddedHearts + "§a heart(s)");
        }
        Bukkit.broadcastMessage("  §7§l> §aRandom drop on break : §l" + rdmDrop);
        if(rdmDrop) {
            Bukkit.broadcastMessage("    §7§l> §aRandomness is consistent : §l" + consistentRdmDrop);
        }
        
        Bukkit.broadcastMessage("  §7§l> §aSwap : §l" + rdmPlaceSwap);
        if(rdmPlaceSwap) {
            Bukkit.broadcastMessage("    §7§l> §aSwap time : §l" + placeSwapTime + "§a seconds");
        }
        
        Bukkit.broadcastMessage("  §7§l> §aRandom effect : §l" + rdmEffectOnKill);
        if(rdmEffectOnKill) {
            Bukkit.broadcastMessage("    §7§l> §aEffect duration : §l" + rdmEffectDuration + "§a seconds");
        }
        
        // The countdown sleeps on its own thread so the server's main thread is not blocked. 15
        // seconds plus five 1-second steps gives the 20 seconds announced.
        Thread th = new Thread() {

            public void run() {
                wait(15);
                Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aStart in 5 seconds !");
                wait(1);
                Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aStart in 4 seconds !");
                wait(1);
                Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aStart in 3 seconds !");
                wait(1);
                Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aStart in 2 seconds !");
                wait(1);
                Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aStart in 1 seconds !");
                wait(1);
                // Player state is changed on the server's main thread, so the rest is handed to the scheduler.
                Bukkit.getScheduler().runTask(Bukkit.getPluginManager().getPlugin("TwistedManhunt"), () -> {
                for (final Player p : players) {
                    p.getInventory().clear();
                    p.setExp(0);
                    p.setLevel(0);
                    // Max health is reset first because setHealth rejects a value above the
                    // current maximum, for example 20 after hearts were removed.
                    p.resetMaxHealth();
                    p.setHealth(20);
                    p.setFoodLevel(20);
                    // Each active effect is removed by its type.
                    for(PotionEffect pe : p.getActivePotionEffects()) {
                        p.removePotionEffect(pe.getType());
                    }
                    // Walks every advancement on the server and revokes each awarded criterion, so
                    // all progress starts from zero.
                    Iterator<Advancement> iterator = Bukkit.getServer().advancementIterator();
                    while (iterator.hasNext())
                    {
                        AdvancementProgress progress = p.getAdvancementProgress(iterator.next());
                        for (String criteria : progress.getAwardedCriteria())  progress.revokeCriteria(criteria);
                    }
                    // The check compares names and needs hunted to be non-null when the task runs;
                    // every other player gets a tracker, and CompassListener.useCompass is called
                    // with that player and the hunted.
                    if (!p.getName().equals(hunted.getName())) {
                        p.getInventory().addItem(getCompass());
                        CompassListener.useCompass(p, hunted);
                    }
                }
                Bukkit.broadcastMessage("§2§l[§a§lManHunt§2§l] §aStarted !");
                // The old swap is interrupted before any new one starts. When swapping is off, rps
                // keeps the interrupted instance.
                if(rps != null) rps.thread.interrupt();
                if(rdmPlaceSwap) rps = new RandomPlaceSwap();
                });
            }
            
            // Takes an int, so calls in run pick this method over Object.wait(long). An
            // interruption is printed and only cuts that one step short; the countdown goes on.
            private void wait(int seconds) {
                try {
                    Thread.sleep(seconds * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        th.start();
    }

    public static Player getHunted() {
        return hunted;
    }
    
    // ---- SETTINGS ---- //
    public static void setHunted(Player p) {
        hunted = p;
    }
    
    public static boolean showDistance() {
        return compassDistance;
    }
    
    public static boolean KillDragonisWin() {
        return killDragonisWin;
    }
    
    public static boolean rdmPlaceSwap() {
        return rdmPlaceSwap;
    }
    
    public static void rdmPlaceSwap(boolean b) {
        rdmPlaceSwap = b;
    }
    
    public static int placeSwapTime() {
        return placeSwapTime;
    }
    
    /**
     * Adds b to the duration and wraps to 5 once the result passes 300; for example, 300 plus 5
     * gives 305, which becomes 5.
     */
    public static void rdmEffectDuration(int b) {
        rdmEffectDuration += b;
        if(rdmEffectDuration > 300) {
            rdmEffectDuration = 5;
        }
    }
    public static int rdmEffectDuration() {
        return rdmEffectDuration;
    }
    public static void rdmEffectOnKill(boolean b) {
        rdmEffectOnKill = b;
    }
    public static boolean rdmEffectOnKill() {
        return rdmEffectOnKill;
    }
    
    /**
     * Adds to the swap interval and wraps to 30 once it passes 1800; for example, 1800 plus 30
     * gives 1830, which becomes 30.
     */
    public static void placeSwapTime(int add) {
        placeSwapTime += add;
        if(placeSwapTime > 1800) {
            placeSwapTime = 30;
        }
    }
    
    public static boolean rdmDrop() {
        return rdmDrop;
    }
    
    public static void rdmDrop(boolean b) {
        rdmDrop = b;
    }
    
    public static boolean consistentRdmDrop() {
        return consistentRdmDrop;
    }
    
    public static void consistentRdmDrop(boolean b) {
        consistentRdmDrop = b;
    }
    
    /**
     * Adds the whole configured heart amount to the hearts the hunted has gained, apart from his used lives.
     */
    public static void incrcurrentHuntedLives() {
        // With the default amount of 2, three calls give 6 extra hearts.
        currentAddedHearts += amountAddedHearts;
    }
    
    public static int getamountAddedHearts() {
        return amountAddedHearts;
    }
    
    /**
     * Cycles through 0 to 10; the step from 10 goes to 11 and wraps to 0.
     */
    public static void incrementamountAddedHearts() {
        amountAddedHearts++;
        if(amountAddedHearts > 10) {
            amountAddedHearts = 0;
        }
    }
    
    public static void incrementUsedLives() {
        currentHuntedLives++;
    }

    public static void setKillDragonisWin(boolean b) {
        killDragonisWin = b;
    }
    
    public static void setShowDistance(boolean b) {
        compassDistance = b;
    }

    /**
     * Each call adds one second, cycling through 0 to 30 and wrapping back to 0.
     */
    public static void setTimer() {
        compassTimer++;
        if(compassTimer > 30) {
            compassTimer = 0;
        }
    }

    /**
     * Cycles the allowed lives through 0 to 10, wrapping from 11 to 0.
     */
    public static void setMaxLives() {
        maxHuntedLives++;
        if(maxHuntedLives > 10) {
            maxHuntedLives = 0;
        }
    }
    public static boolean getaddedHearts() {
        return addedHeart;
    }
    
    /**
     * Flips the setting on each call instead of taking a value.
     */
    public static void setaddedHearts() {
        addedHeart = !addedHeart;
    }
    
    public static int getMaxHuntedLives() {
        return maxHuntedLives;
    }
    
    public static int getCurrentHuntedLives() {
        return currentHuntedLives;
    }
    
    public static int getCurrentAddedHearts() {
        return currentAddedHearts;
    }
    
    public static int getCompassTimer() {
        return compassTimer;
    }

    public static void log(String s) {
        Bukkit.getLogger().log(Level.INFO, s);
    }

    public static void sendError(String s, CommandSender p) {
        // The § codes are Minecraft chat formatting: a dark-red bracketed tag, then the message in
        // red.
        p.sendMessage("§4[§cError§4]§c " + s);
    }

    public static ItemStack getCompass() {
        ItemStack compass = new ItemStack(Material.COMPASS);
        // An unsafe enchantment can go on an item that does not normally accept it, and the item
        // flag below hides it from the tooltip.
        compass.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        ItemMeta compMeta = compass.getItemMeta();
        compMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        compMeta.setDisplayName(ChatColor.GREEN + "TRACKER");
        compass.setItemMeta(compMeta);
        return compass;
    }

}
