// The stand-in server: it loads one plug-in and plays console lines in one world.
package org.bukkit.craftbukkit;

import com.massivecraft.factions.*;
import java.io.*;
import java.net.*;
import java.util.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.configuration.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class Main {

    public static final World world = new World("world");
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    public static final CommandSender console = message -> System.out.println("[console] " + message);
    private static ClassLoader loader;
    private static JavaPlugin plugin;

    /**
     * Unlike CraftBukkit's Main, which parses options and starts a full server, this loads one
     * plug-in jar and plays standard-input lines until stop.
     */
    public static void main(String[] args) throws Exception {
        load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                if (!line(in.nextLine())) return;
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        line("stop");
    }

    @SneakyThrows
    public static void load(ClassLoader classLoader) {
        loader = classLoader;
        ConfigurationSection description = new ConfigurationSection(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
        plugin.init(new File("plugins", description.getString("name")));
        commands.clear();
        description.getConfigurationSection("commands").getKeys(false).forEach(name -> commands.put(name, new PluginCommand()));
        plugin.onEnable();
    }

    public static synchronized boolean line(String line) {
        String[] words = (line = line.trim()).split(" +");
        Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join" -> players.put(words[1].toLowerCase(), new Player(words[1], new Location(world, 0, 64, 0)));
            case "tp" -> player.teleport(at(words, 2));
            case "chat" -> chat(player, line.split(" +", 3)[2]);
            case "setblock" -> at(words, 1).getBlock().setType(Material.valueOf(words[4]));
            case "block" -> System.out.println(at(words, 1).getBlock().getType());
            case "place" -> place(player, Integer.parseInt(words[2]), at(words, 3).getBlock());
            case "break" -> {
                Block block = at(words, 2).getBlock();
                // A break only sets air, with none of the item drops a survival break gives on a
                // real server.
                if (!call(new BlockBreakEvent(block, player)).isCancelled()) block.setType(Material.AIR);
            }
            case "click" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, at(words, 2).getBlock()));
            case "tnt" -> explode(at(words, 1));
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++) {
                    if (player.getInventory().getItem(slot) != null) System.out.println(slot + ": " + player.getInventory().getItem(slot));
                }
            }
            case "reload", "stop" -> {
                Bukkit.getPluginManager().disablePlugin(plugin);
                if (words[0].equals("stop")) return false;
                load(loader);
            }
            default -> command(console, line);
        }
        return true;
    }

    private static Location at(String[] words, int index) {
        return new Location(world, Integer.parseInt(words[index]), Integer.parseInt(words[index + 1]), Integer.parseInt(words[index + 2]));
    }

    private static <T extends Event> T call(T event) {
        return Bukkit.getPluginManager().callEvent(event);
    }

    private static void chat(Player player, String message) {
        if (call(new PlayerCommandPreprocessEvent(player, message)).isCancelled()) return;
        if (message.equals("/f") || message.startsWith("/f ")) {
            Factions.getInstance().command(FPlayers.getInstance().getByPlayer(player), message.substring(1).split(" +"));
        } else {
            command(player, message.substring(1));
        }
    }

    private static void command(CommandSender sender, String line) {
        String[] words = line.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private static void place(Player player, int slot, Block block) {
        ItemStack item = player.getInventory().getItem(slot);
        // The event fires before the block changes, so handlers see its old type; CraftBukkit
        // places the block first and reverts it if the event is cancelled.
        BlockPlaceEvent event = call(new BlockPlaceEvent(block, player, item));
        if (event.isCancelled() || !event.canBuild()) return;
        block.setType(item.getType());
        item.setAmount(item.getAmount() - 1);
        if (item.getAmount() == 0) player.getInventory().setItem(slot, null);
    }

    private static void explode(Location location) {
        TNTPrimed tnt = new TNTPrimed(location);
        if (call(new ExplosionPrimeEvent(tnt)).isCancelled()) return;
        List<Block> blocks = new ArrayList<>();
        // The blast takes every non-air block in a 7-block cube; a real explosion traces rays,
        // weighs resistance and may spare blocks.
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    Block block = world.getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
                    if (block.getType() != Material.AIR) blocks.add(block);
                }
            }
        }
        EntityExplodeEvent event = call(new EntityExplodeEvent(tnt, blocks));
        if (!event.isCancelled()) event.blockList().forEach(block -> block.setType(Material.AIR));
    }
}
