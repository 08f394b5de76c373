/*
 * Turns a tagged item into a per-faction core block, then tracks and defends it. getFactionCore
 * writes the owning faction tag and a random id into the item. onBlockPlace checks the placement
 * and adds a Core to the shared cores list. While a core is in that list, mining its block is
 * cancelled. When TNT primes, tntMap records the faction whose land it is in. onExplode then
 * damages any core in the blast, and a core at zero durability is cleared and broadcast. The cores
 * list is written to data.yml in onDisable and rebuilt by loadData in onEnable. The same listener
 * also guards spawners in the land of factions that own cores.
 */
package factions.red.flabcores;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.event.FactionCreateEvent;
import com.massivecraft.factions.event.FactionDisbandEvent;
import com.massivecraft.factions.shade.mkremins.fanciful.FancyMessage;
import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class FlabCore extends JavaPlugin implements Listener {

    /**
     * Placed cores held in memory. loadData and onBlockPlace fill it, disband and destruction
     * shrink it, and saveData writes it out. Lookups scan it in order.
     */
    private List<Core> cores;
    /**
     * Maps a primed TNT entity's UUID to the faction owning the land where it primed, so onExplode
     * can name the raiding side. onExplode removes each entry once that TNT has exploded.
     */
    private HashMap<UUID, Faction> tntMap;

    /**
     * Builds a core item for the player's current faction, with name and lore from config and
     * %faction% replaced. The two tags are written on a server-native copy of the stack, and a
     * Bukkit copy of that is returned.
     */
    private ItemStack getFactionCore(Player player) {
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        Faction faction = fPlayer.getFaction();
        ItemStack item = new ItemStack(Material.getMaterial(getConfig().getString("coreitem")), 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                getConfig().getString("corename")
                        .replace("%faction%", faction.getTag())));
        List<String> lore = new ArrayList<>();
        getConfig().getStringList("corelore")
                .forEach(l -> lore.add(ChatColor.translateAlternateColorCodes('&',
                        l.replace("%faction%", faction.getTag()))));
        meta.setLore(lore);
        item.setItemMeta(meta);
        net.minecraft.server.v1_8_R3.ItemStack stack = CraftItemStack.asNMSCopy(item);
        stack.getTag().setString("owning-faction", faction.getTag());
        // Random non-negative id; once the item is placed it becomes the Core identifier and its
        // data.yml key.
        stack.getTag().setInt("redcore-id", ThreadLocalRandom.current().nextInt(0, Integer.MAX_VALUE));
        return CraftItemStack.asBukkitCopy(stack);
    }

    /**
     * Returns [true, faction tag, id] when the item has an owning-faction tag, otherwise a
     * two-element [false, null]. Callers must check [0] before reading [1] or [2].
     */
    private Object[] isCore(ItemStack item) {
        net.minecraft.server.v1_8_R3.ItemStack stack = CraftItemStack.asNMSCopy(item);
        if (stack.hasTag() && stack.getTag().hasKey("owning-faction")) {
            return new Object[]{true, stack.getTag().getString("owning-faction"), stack.getTag().getInt("redcore-id")};
        }
        return new Object[]{false, null};
    }

    /**
     * Matches by block coordinates and world name rather than Location equality, so fractional
     * positions, yaw and pitch don't matter. Returns null when no core is at that block.
     */
    private Core getCore(Location location) {
        for (Core core : cores) {
            if (
                    (core.getLocation().getBlockX() == location.getBlockX())
                            && (core.getLocation().getBlockY() == location.getBlockY())
                            && (core.getLocation().getBlockZ() == location.getBlockZ())
                            && core.getLocation().getWorld().getName().equals(location.getWorld().getName())
                    ) {
                return core;
            }
        }
        return null;
    }

    /**
     * Rebuilds cores from the data.yml "cores" section, where each key is a core identifier. An
     * entry is skipped if its world isn't loaded, its faction tag no longer resolves, or its block
     * is now air. Durability passes through Core's cap.
     */
    private void loadData() {
        File data = new File(this.getDataFolder() + File.separator + "data.yml");
        YamlConfiguration dataconfig = YamlConfiguration.loadConfiguration(data);
        ConfigurationSection blocks = dataconfig.getConfigurationSection("cores");
        if (blocks == null || blocks.getKeys(false).isEmpty()) return;
        for (String key : blocks.getKeys(false)) {
            World world = Bukkit.getWorld(blocks.getString(key + ".world"));

            if (world == null) continue;

            Faction faction = Factions.getInstance().getByTag(blocks.getString(key + ".faction"));

            if (faction == null) continue;

            int blockx = blocks.getInt(key + ".x");
            int blocky = blocks.getInt(key + ".y");
            int blockz = blocks.getInt(key + ".z");
            int durability = blocks.getInt(key + ".durability");

            Location loc = new Location(world, blockx, blocky, blockz);
            if (loc.getBlock().getType() == Material.AIR) continue;
            // Keys are written by saveData as String.valueOf(identifier), so they parse back to
            // the same id.
            cores.add(new Core(this, durability, faction, loc, Integer.parseInt(key)));
        }
    }

    /**
     * Clears and recreates the "cores" section, so cores no longer in the list vanish from the
     * file. Cores whose block is no longer the configured core material are also left out.
     */
    private void saveData() {
        File data = new File(this.getDataFolder() + File.separator + "data.yml");
        YamlConfiguration dataconfig = YamlConfiguration.loadConfiguration(data);
        dataconfig.set("cores", null);
        ConfigurationSection blocks = dataconfig.createSection("cores");
        for (Core core : cores) {
            if (core.getLocation().getBlock().getType() != Material.getMaterial(getConfig().getString("coreitem"))) continue;
            ConfigurationSection cc = blocks.createSection(String.valueOf(core.getIdentifier()));
            cc.set("world", core.getLocation().getWorld().getName());
            cc.set("x", core.getLocation().getBlockX());
            cc.set("y", core.getLocation().getBlockY());
            cc.set("z", core.getLocation().getBlockZ());
            cc.set("faction", core.getOriginal().getTag());
            cc.set("durability", core.getDurability());
        }
        try {
            dataconfig.save(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists are created before listeners register and before loadData fills them.
     * saveDefaultConfig and saveResource run first so that the config values and data.yml exist
     * when they are read.
     */
    public void onEnable() {
        cores = new ArrayList<>();
        tntMap = new HashMap<>();
        saveDefaultConfig();
        saveResource("data.yml", false);
        Bukkit.getPluginManager().registerEvents(this, this);
        getCommand("redcore").setExecutor((sender, command, label, args) -> {
            // Handles /redcore give <player> <amount>, where an amount that isn't a number falls
            // back to 1. The items are built for the target's faction. An amount of zero or less
            // still sends the receive message but gives nothing.
            if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
                Player target = Bukkit.getPlayer(args[1]);
                if (target != null) {
                    int amount;
                    try {
                        amount = Integer.parseInt(args[2]);
                    } catch (NumberFormatException ex) {
                        amount = 1;
                    }
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("commands.core-receive")));
                    // Each item goes to the inventory, or is dropped at the target's feet when no
                    // slot is empty.
                    for (int x = 0; x < amount; x++) {
                        if (target.getInventory().firstEmpty() == -1) {
                            target.getLocation().getWorld().dropItem(target.getLocation(), getFactionCore(target));
                        } else {
                            target.getInventory().addItem(getFactionCore(target));
                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4Player not found"));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("commands.core-help")));
            }
            return true;
        });
        loadData();
        new Metrics(this);
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        // Matches the whole chat message against the configured text, ignoring case. It then
        // cancels the command so nothing else processes it.
        if (event.getMessage().equalsIgnoreCase(getConfig().getString("checkcore-command.command"))) {
            event.setCancelled(true);
            FPlayer fPlayer = FPlayers.getInstance().getByPlayer(event.getPlayer());
            if (fPlayer.hasFaction()) {
                Core playerCore = null;
                for (Core core : cores) {
                    // Takes the first core whose faction tag matches the player's, ignoring case;
                    // placement allows one core per faction.
                    if (core.getOriginal().getTag().equalsIgnoreCase(fPlayer.getFaction().getTag())) {
                        playerCore = core;
                        break;
                    }
                }
                if (playerCore != null) {
                    // The percentage divides by a double maximum and rounds up to two places, e.g.
                    // durability 50 of 75 gives 66.666… shown as 66.67.
                    for (String s : getConfig().getStringList("checkcore-command.message-faction-core")) {
                        fPlayer.sendFancyMessage(new FancyMessage(ChatColor.translateAlternateColorCodes('&',
                                s.replace("%faction%", fPlayer.getFaction().getTag())
                                        .replace("%durability%", String.valueOf(playerCore.getDurability()))
                                        .replace("%max%", String.valueOf(getConfig().getInt("coredurability")))
                                        .replace("%online%", String.valueOf(fPlayer.getFaction().getOnlinePlayers().size()))
                                        .replace("%size%", String.valueOf(fPlayer.getFaction().getSize()))
                                        .replace("%percentage%", new BigDecimal((playerCore.getDurability() / getConfig().getDouble("coredurability")) * 100.0)
                                                .setScale(2, RoundingMode.UP).toString()))));
                    }
                } else {
                    for (String s : getConfig().getStringList("checkcore-command.message-faction-nocore")) {
                        fPlayer.sendFancyMessage(new FancyMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%faction%", fPlayer.getFaction().getTag()))));
                    }
                }
            } else {
                for (String s : getConfig().getStringList("checkcore-command.message-wilderness")) {
                    fPlayer.sendFancyMessage(new FancyMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%faction%", fPlayer.getFaction().getTag()))));
                }
            }
        }
    }

    /**
     * This is the one place cores are written to disk; loadData reads them back on the next
     * enable.
     */
    public void onDisable() {
        saveData();
    }

    /**
     * Runs at HIGHEST priority, so it sees cancellations made by earlier handlers. A core
     * placement passes only if the placer has a faction and is its leader, and the faction has no
     * core yet. The item's tag must also match the player's faction, and the block must stand in
     * that faction's land. Each failed check cancels the placement and sends its own config
     * message.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockPlace(BlockPlaceEvent event) {
        if (event.isCancelled()) return;

        if ((boolean) isCore(event.getItemInHand())[0]) {
            FPlayer fPlayer = FPlayers.getInstance().getByPlayer(event.getPlayer());
            if (!fPlayer.hasFaction()) {
                event.setBuild(false);
                event.setCancelled(true);
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("faction-needed")));
                return;
            }
            if (fPlayer.getRole() != Role.LEADER) {
                event.setBuild(false);
                event.setCancelled(true);
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("leader-only")));
                return;
            }
            for (Core core : cores) {
                // Any existing core with the same faction tag, ignoring case, blocks a second one.
                if (core.getOriginal().getTag().equalsIgnoreCase(fPlayer.getFaction().getTag())) {
                    event.setBuild(false);
                    event.setCancelled(true);
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("toomanycores")));
                    return;
                }
            }
            if (!isCore(event.getItemInHand())[1].equals(fPlayer.getFaction().getTag())) {
                event.setBuild(false);
                event.setCancelled(true);
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("wrong-core")));
                return;
            }
            // The land at the block must belong to the placer's faction, matching the item's tag
            // as well.
            if (!Board.getInstance().getFactionAt(new FLocation(event.getBlock().getLocation())).getTag().equals(fPlayer.getFaction().getTag())
                    || !isCore(event.getItemInHand())[1].equals(Board.getInstance().getFactionAt(new FLocation(event.getBlock().getLocation())).getTag())) {
                event.setBuild(false);
                event.setCancelled(true);
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("not-in-faction-land")));
                return;
            }
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("coreplaced")));

            // The new core starts at full configured durability and takes the item's redcore-id as
            // its identifier.
            cores.add(new Core(this, getConfig().getInt("coredurability"), fPlayer.getFaction(), event.getBlock().getLocation(), (Integer) isCore(event.getItemInHand())[2]));
        }
    }

    /**
     * Cancels any break of a listed core block. Cores leave the list through explosion damage or a
     * faction disband.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        Core core = getCore(event.getBlock().getLocation());
        if (core != null) {
            event.setCancelled(true);
        }
    }

    /**
     * When corecheck is enabled, right-clicking a core block shows its durability and percentage,
     * computed as in onCommand. The interaction is then cancelled so the click does nothing else.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onInteract(PlayerInteractEvent event) {
        if (event.isCancelled()) return;
        if (getConfig().getBoolean("corecheck.enabled")) {
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (getCore(event.getClickedBlock().getLocation()) != null) {
                    Core core = getCore(event.getClickedBlock().getLocation());
                    for (String s : getConfig().getStringList("corecheck.message")) {
                        event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
                                s.replace("%max%", String.valueOf(getConfig().getInt("coredurability")))
                                        .replace("%durability%", String.valueOf(core.getDurability()))
                                        .replace("%percentage%", new BigDecimal((core.getDurability() / (getConfig().getDouble("coredurability")) * 100.0)).setScale(2, RoundingMode.UP).toString())));
                    }
                    event.setCancelled(true);
                }
            }
        }
    }

    /**
     * If the broken block stands in the land of a faction that has a core, and that block is a
     * spawner, the break is cancelled. Otherwise the lower rule applies to non-members breaking a
     * spawner in claimed land that is not war zone, safe zone or wilderness. With
     * spawners.silk-required set, the break is cancelled. Without it, a spawner item carrying the
     * block's state is dropped and the block is broken.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onSpawnerBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        for (Core core : cores) {
            if (core.getOriginal().getTag().equals(Board.getInstance().getFactionAt(new FLocation(event.getBlock().getLocation())).getTag())) {
                if (event.getBlock().getType().equals(Material.MOB_SPAWNER)) {
                    event.setCancelled(true);
                    return;
                }
            }
        }
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(event.getPlayer());
        Faction faction = Board.getInstance().getFactionAt(new FLocation(event.getBlock().getLocation()));
        if (event.getBlock().getType() == Material.MOB_SPAWNER && fPlayer.getRelationTo(faction) != Relation.MEMBER && !faction.isWarZone() && !faction.isSafeZone() && !faction.isWilderness()) {
            if (!getConfig().getBoolean("spawners.silk-required")) {
                event.setCancelled(true);
                Location loc = event.getBlock().getLocation();
                // The item keeps the block's data value, and BlockStateMeta copies the spawner's
                // block state onto it.
                ItemStack spawner = new ItemStack(Material.MOB_SPAWNER, 1, event.getBlock().getData());
                BlockStateMeta meta = (BlockStateMeta) spawner.getItemMeta();
                meta.setBlockState(event.getBlock().getState());
                spawner.setItemMeta(meta);
                loc.getWorld().dropItem(loc, spawner);
                event.getBlock().breakNaturally();
            } else {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onFactionCreate(FactionCreateEvent event) {
        if (event.isCancelled()) return;
        FPlayer owner = event.getFPlayer();
        final Player target = owner.getPlayer();
        // Delayed five ticks, so the gift runs after the creation event finishes. getFactionCore
        // reads the player's faction at that point.
        Bukkit.getScheduler().runTaskLater(this, () -> {
            target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("commands.core-receive")));
            if (target.getInventory().firstEmpty() == -1) {
                target.getLocation().getWorld().dropItem(target.getLocation(), getFactionCore(target));
            } else {
                target.getInventory().addItem(getFactionCore(target));
            }
        }, 5L);
    }

    /**
     * Finds the disbanded faction's first core, sets its block to air and removes it from the
     * list.
     */
    @EventHandler
    public void onFactionDisband(FactionDisbandEvent event) {
        if (event.isCancelled()) return;
        Core c = null;
        for (Core core : cores) {
            if (core.getOriginal().getTag().equals(event.getFaction().getTag())) {
                c = core;
                break;
            }
        }
        if (c != null) {
            c.getLocation().getBlock().setType(Material.AIR);
            cores.remove(c);
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onTntPrime(ExplosionPrimeEvent event) {
        if (event.isCancelled()) return;
        if (event.getEntity() instanceof TNTPrimed) {
            // Records the faction at the TNT's location, keyed by entity UUID so the matching
            // explosion can look it up.
            tntMap.put(event.getEntity().getUniqueId(), Board.getInstance().getFactionAt(new FLocation(event.getEntity().getLocation())));
        }
    }

    /**
     * Acts only on TNT that has an entry in tntMap. Each blast block at a core's coordinates
     * damages that core once and is taken out of the blast list, so the explosion doesn't destroy
     * it. For example, durability 100 with 25 per hit falls on the fourth blast. A core at zero or
     * less is then set to air, and both the owning faction and the whole server are told. It is
     * also removed from the list.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onExplode(EntityExplodeEvent event) {
        if (event.isCancelled()) return;
        if (!(event.getEntity() instanceof TNTPrimed)) return;
        if (!tntMap.containsKey(event.getEntity().getUniqueId())) return;
        List<Block> blocks = new ArrayList<>();
        List<Core> hitCores = new ArrayList<>();
        for (Block block : event.blockList()) {
            if (event.isCancelled()) continue;
            Location location = block.getLocation();
            for (Core core : cores) {
                // The same-chunk test narrows the search before the coordinates are compared.
                if (core.getLocation().getChunk() == location.getChunk()) {
                    if (location.getBlockX() == core.getLocation().getBlockX()
                            && location.getBlockY() == core.getLocation().getBlockY()
                            && location.getBlockZ() == core.getLocation().getBlockZ()) {
                        core.damage();
                        hitCores.add(core);
                        blocks.add(block);
                    }
                }
            }
        }
        hitCores.forEach(core -> {
            if (core.getDurability() <= 0) {
                core.getLocation().getBlock().setType(Material.AIR);
                List<String> message = new ArrayList<>();
                for (String s : getConfig().getStringList("coredestroyed")) {
                    message.add(ChatColor.translateAlternateColorCodes('&', s));
                }
                core.getOriginal().sendMessage(message);
                for (String s : getConfig().getStringList("raidbroadcast")) {
                    // %factionraiding% is the faction where the TNT was primed, taken from tntMap.
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
                            s.replace("%factionraided%", core.getOriginal().getTag())
                                    .replace("%factionraiding%", tntMap.get(event.getEntity().getUniqueId()).getTag())));
                }
                cores.remove(core);
            }
        });

        // The entry is dropped after use, so tntMap keeps no entry for TNT that has already
        // exploded.
        tntMap.remove(event.getEntity().getUniqueId());
        // Removing core blocks from blockList keeps the explosion from breaking them.
        blocks.forEach(block -> event.blockList().remove(block));
    }

}
