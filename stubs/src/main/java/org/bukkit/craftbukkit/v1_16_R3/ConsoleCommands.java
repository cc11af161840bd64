// Stand-in for the Bukkit server (not the real server): console commands that act as players do.
package org.bukkit.craftbukkit.v1_16_R3;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.milkbowl.vault.MemoryEconomy;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One method per console line; coordinates without a player are in the world "world".
 */
class ConsoleCommands {

    static final String USAGE = "Commands: join <p> [op] | quit <p> | perm <p> <node> [true|false]"
            + " | give <p> <MATERIAL> <amount> [name] | enchant <p> <ENCHANTMENT> <level> | hold <p> <slot>"
            + " | setblock <x> <y> <z> <MATERIAL> [world] | place <p> <x> <y> <z> <MATERIAL> <ax> <ay> <az>"
            + " | break <p> <x> <y> <z> | explode <x> <y> <z> <radius> | tp <p> <x> <y> <z> [world]"
            + " | look <p> <x> <y> <z> | sneak <p> on|off | left|right <p> <x> <y> <z>"
            + " | click <p> <slot> [left|right|shift|drop] | clickinv <p> <slot> | close <p> | chat <p> <text>"
            + " | cmd <p>|console <command line> | hopper <x> <y> <z> <MATERIAL> <amount> | hopperout <x> <y> <z>"
            + " | world create|unload <name> | money <p> [amount] | show <p> | inv <p> | block <x> <y> <z>"
            + " | entities | wait <ticks> | stop";

    private final CraftServer server;

    ConsoleCommands(CraftServer server) {
        this.server = server;
    }

    void run(String[] a) {
        switch (a[0]) {
            case "join": join(a[1], a.length > 2 && a[2].equals("op")); break;
            case "quit": quit(player(a[1])); break;
            case "perm":
                player(a[1]).setPermission(a[2], a.length < 4 || Boolean.parseBoolean(a[3]));
                print(a[1] + ": " + a[2] + " = " + (a.length < 4 || Boolean.parseBoolean(a[3])));
                break;
            case "give": give(player(a[1]), material(a[2]), Integer.parseInt(a[3]), a.length > 4 ? rest(a, 4) : null); break;
            case "enchant": enchant(player(a[1]), a[2], Integer.parseInt(a[3])); break;
            case "hold": player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2])); break;
            case "setblock": block(a.length > 5 ? world(a[5]) : world("world"), a, 1).setType(material(a[4])); break;
            case "place": place(player(a[1]), a); break;
            case "break": breakBlock(player(a[1]), block(player(a[1]).getWorld(), a, 2)); break;
            case "explode": explode(block(world("world"), a, 1), Double.parseDouble(a[4])); break;
            case "tp": tp(player(a[1]), a); break;
            case "look":
                player(a[1]).lookAt(block(player(a[1]).getWorld(), a, 2).getLocation().add(0.5, 0.5, 0.5));
                break;
            case "sneak": player(a[1]).setSneaking(a[2].equals("on")); break;
            case "left": case "right": interact(player(a[1]), a[0].equals("right"), block(player(a[1]).getWorld(), a, 2)); break;
            case "click": clickScreen(player(a[1]), Integer.parseInt(a[2]), a.length > 3 ? a[3] : "left"); break;
            case "clickinv": clickInventory(player(a[1]), Integer.parseInt(a[2])); break;
            case "close": player(a[1]).closeInventory(); break;
            case "chat": chat(player(a[1]), rest(a, 2)); break;
            case "cmd": command(a[1].equals("console") ? server.getConsoleSender() : player(a[1]), Arrays.copyOfRange(a, 2, a.length)); break;
            case "hopper": hopperIn(chest(block(world("world"), a, 1)), new ItemStack(material(a[4]), Integer.parseInt(a[5]))); break;
            case "hopperout": hopperOut(chest(block(world("world"), a, 1))); break;
            case "world":
                if (a[1].equals("create")) server.createWorld(a[2]);
                else if (server.unloadWorld(a[2]) == null) throw new IllegalArgumentException("No world " + a[2]);
                print("World " + a[2] + (a[1].equals("create") ? " loaded" : " unloaded"));
                break;
            case "money": money(a[1], a.length > 2 ? Double.parseDouble(a[2]) : null); break;
            case "show": show(player(a[1])); break;
            case "inv":
                Player p = player(a[1]);
                list(a[1] + "'s inventory (held slot " + p.getInventory().getHeldItemSlot() + ")", p.getInventory(), p.getOpenInventory());
                break;
            case "block": describeBlock(block(a.length > 4 ? world(a[4]) : world("world"), a, 1)); break;
            case "entities": entities(); break;
            case "wait": server.tick(Integer.parseInt(a[1])); break;
            case "stop": server.stop(); break;
            default: print(USAGE);
        }
    }

    private void print(String text) {
        server.print(text);
    }

    private Player player(String name) {
        return found(server.getPlayerExact(name), "No player " + name + " online");
    }

    private World world(String name) {
        return found(server.getWorld(name), "No world " + name);
    }

    private static <T> T found(T value, String error) {
        if (value == null) throw new IllegalArgumentException(error);
        return value;
    }

    private static Material material(String name) {
        return Material.valueOf(name.toUpperCase());
    }

    private static Block block(World world, String[] a, int i) {
        return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static String rest(String[] a, int from) {
        return String.join(" ", Arrays.copyOfRange(a, from, a.length));
    }

    private static String strip(String text) {
        return ChatColor.stripColor(text);
    }

    /** Calls the event and answers whether it stayed uncancelled. */
    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return !((Cancellable) event).isCancelled();
    }

    private void join(String name, boolean op) {
        Player player = new Player(name, new Location(world("world"), 0.5, 64, 0.5));
        player.setOp(op);
        // The login event's result is never read, so a plug-in that disallows the login does not
        // keep the player out here, as the server would by kicking them.
        server.getPluginManager().callEvent(new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress()));
        server.addPlayer(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        server.getPluginManager().callEvent(event);
        if (event.getJoinMessage() != null) print(strip(event.getJoinMessage()));
    }

    private void quit(Player player) {
        player.closeInventory();
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        server.getPluginManager().callEvent(event);
        server.removePlayer(player);
        if (event.getQuitMessage() != null) print(strip(event.getQuitMessage()));
    }

    private void give(Player player, Material material, int amount, String name) {
        ItemStack item = new ItemStack(material, amount);
        if (name != null) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
            item.setItemMeta(meta);
        }
        Map<Integer, ItemStack> left = player.getInventory().addItem(item);
        print("Gave " + player.getName() + " " + amount + " " + material + (left.isEmpty() ? "" : ", " + left.get(0).getAmount() + " did not fit"));
    }

    private void enchant(Player player, String name, int level) {
        ItemStack held = player.getInventory().getItem(player.getInventory().getHeldItemSlot());
        if (held == null) throw new IllegalArgumentException(player.getName() + " holds nothing");
        held.addUnsafeEnchantment(found(Enchantment.getByName(name.toUpperCase()), "No enchantment " + name), level);
    }

    private void place(Player player, String[] a) {
        Block block = block(player.getWorld(), a, 2);
        BlockState replaced = block.getState();
        Material old = block.getType();
        block.setType(material(a[5]));
        if (call(new BlockPlaceEvent(block, replaced, block(player.getWorld(), a, 6), player.getItemInHand(), player, true)))
            print(player.getName() + " placed " + a[5]);
        else {
            block.setType(old);
            print(player.getName() + " could not place " + a[5] + " (cancelled)");
        }
    }

    private void breakBlock(Player player, Block block) {
        Material type = block.getType();
        if (call(new BlockBreakEvent(block, player))) {
            // breakNaturally runs whatever the event's drop-items setting says; the server leaves
            // out the drops when a listener turns that setting off.
            block.breakNaturally();
            print(player.getName() + " broke " + type);
        } else print(player.getName() + " could not break " + type + " (cancelled)");
    }

    /** Every non-air block within the radius of the centre block. */
    private void explode(Block center, double radius) {
        List<Block> blocks = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++) {
                    Block block = center.getWorld().getBlockAt(center.getX() + x, center.getY() + y, center.getZ() + z);
                    if (x * x + y * y + z * z <= radius * radius && block.getType() != Material.AIR) blocks.add(block);
                }
        BlockExplodeEvent event = new BlockExplodeEvent(center, blocks, 1);
        if (call(event)) {
            // The chosen blocks turn into air with no drops, although a yield of 1 in the game
            // makes every destroyed block drop.
            event.blockList().forEach(block -> block.setType(Material.AIR));
            print("Explosion destroyed " + event.blockList().size() + " blocks");
        } else print("Explosion cancelled");
    }

    private void tp(Player player, String[] a) {
        Location at = player.getLocation();
        player.teleport(new Location(a.length > 5 ? world(a[5]) : player.getWorld(), Double.parseDouble(a[2]),
                Double.parseDouble(a[3]), Double.parseDouble(a[4]), at.getYaw(), at.getPitch()));
    }

    private void interact(Player player, boolean right, Block block) {
        ItemStack held = player.getInventory().getItem(player.getInventory().getHeldItemSlot());
        boolean done = call(new PlayerInteractEvent(player, right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, held, block));
        print(player.getName() + (right ? " right" : " left") + "-clicked " + block.getType() + (done ? "" : " (cancelled)"));
        if (done && right && block.getState() instanceof Chest) player.openInventory(((Chest) block.getState()).getInventory());
    }

    private void clickScreen(Player player, int slot, String how) {
        if (player.getOpenInventory().getTopInventory().getType() == InventoryType.CRAFTING)
            throw new IllegalArgumentException(player.getName() + " has no screen open");
        click(player, slot, how.equals("right") ? ClickType.RIGHT : how.equals("shift") ? ClickType.SHIFT_LEFT
                : how.equals("drop") ? ClickType.DROP : ClickType.LEFT);
    }

    private void clickInventory(Player player, int slot) {
        click(player, player.getOpenInventory().getTopInventory().getSize() + slot, ClickType.LEFT);
    }

    /** Fires the click; uncancelled, does what the game does by default. */
    private void click(Player player, int raw, ClickType type) {
        InventoryView view = player.getOpenInventory();
        ItemStack current = view.getItem(raw), cursor = view.getCursor();
        // Fewer cases than the game: a cursor over a stack of the same item swaps instead of
        // merging, and a right click with a cursor on an empty slot places the whole stack where
        // the game places one.
        InventoryAction action = current == null ? (cursor != null && (type == ClickType.LEFT || type == ClickType.RIGHT)
                ? InventoryAction.PLACE_ALL : InventoryAction.NOTHING)
                : type == ClickType.SHIFT_LEFT ? InventoryAction.MOVE_TO_OTHER_INVENTORY
                : type == ClickType.DROP ? InventoryAction.DROP_ONE_SLOT
                : cursor != null ? InventoryAction.SWAP_WITH_CURSOR
                : type == ClickType.RIGHT ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL;
        InventoryType.SlotType slotType = raw >= view.getTopInventory().getSize() && view.convertSlot(raw) < 9
                ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
        boolean done = call(new InventoryClickEvent(view, slotType, raw, type, action));
        print(player.getName() + " clicked slot " + raw + " (" + type + ", " + action + ")" + (done ? "" : " (cancelled)"));
        if (!done || player.getOpenInventory() != view) return;

        Inventory inventory = view.getInventory(raw);
        int slot = view.convertSlot(raw);
        current = view.getItem(raw);
        cursor = view.getCursor();
        if (current == null && action != InventoryAction.PLACE_ALL) return;
        switch (action) {
            case PICKUP_ALL:
            case SWAP_WITH_CURSOR:
            case PLACE_ALL:
                inventory.setItem(slot, cursor);
                view.setCursor(current);
                break;
            case PICKUP_HALF:
                ItemStack half = current.clone();
                half.setAmount((current.getAmount() + 1) / 2);
                current.setAmount(current.getAmount() - half.getAmount());
                inventory.setItem(slot, current);
                view.setCursor(half);
                break;
            case MOVE_TO_OTHER_INVENTORY:
                Inventory other = inventory == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
                inventory.setItem(slot, other.addItem(current).get(0));
                break;
            case DROP_ONE_SLOT:
                ItemStack one = current.clone();
                one.setAmount(1);
                player.getWorld().dropItem(player.getLocation(), one);
                current.setAmount(current.getAmount() - 1);
                inventory.setItem(slot, current);
                break;
            default:
        }
    }

    private void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, message, new HashSet<>(server.getOnlinePlayers()));
        Thread thread = new Thread(() -> server.getPluginManager().callEvent(event), "Chat thread");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (event.isCancelled()) return;
        // The event's format is not applied: the line is always "<name> message", where the server
        // builds it from the format with the display name and the message.
        print("<" + player.getName() + "> " + event.getMessage());
        for (Player recipient : event.getRecipients()) recipient.sendMessage("<" + player.getName() + "> " + event.getMessage());
    }

    private void command(CommandSender sender, String[] line) {
        String label = line[0].startsWith("/") ? line[0].substring(1) : line[0];
        PluginCommand command = server.getPluginCommand(label);
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(sender, label, Arrays.copyOfRange(line, 1, line.length));
    }

    private static Inventory chest(Block block) {
        if (!(block.getState() instanceof Chest)) throw new IllegalArgumentException("No chest at " + block.getX() + " " + block.getY() + " " + block.getZ());
        return ((Chest) block.getState()).getInventory();
    }

    private void hopperIn(Inventory chest, ItemStack item) {
        Inventory hopper = new Inventory(null, 5, "Hopper", InventoryType.HOPPER);
        hopper.addItem(item);
        // The whole stack moves in one event; a hopper in the game moves one item per transfer.
        InventoryMoveItemEvent event = new InventoryMoveItemEvent(hopper, item, chest, true);
        if (call(event)) {
            chest.addItem(event.getItem());
            print("Hopper moved " + item.getAmount() + " " + item.getType() + " into the chest");
        } else print("Hopper move into the chest cancelled");
    }

    private void hopperOut(Inventory chest) {
        ItemStack first = Arrays.stream(chest.getContents()).filter(Objects::nonNull).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("The chest is empty"));
        ItemStack one = first.clone();
        one.setAmount(1);
        Inventory hopper = new Inventory(null, 5, "Hopper", InventoryType.HOPPER);
        InventoryMoveItemEvent event = new InventoryMoveItemEvent(chest, one, hopper, false);
        if (call(event)) {
            chest.removeItem(event.getItem());
            hopper.addItem(event.getItem());
            print("Hopper took 1 " + one.getType() + " out of the chest");
        } else print("Hopper move out of the chest cancelled");
    }

    private void money(String name, Double amount) {
        Economy economy = found(server.getServicesManager().getRegistration(Economy.class), "No economy (start with --vault)").getProvider();
        OfflinePlayer player = server.getOfflinePlayer(Player.offlineUUID(name));
        if (amount != null) ((MemoryEconomy) economy).setBalance(player, amount);
        print(name + " has " + economy.getBalance(player));
    }

    private void show(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view.getTopInventory().getType() == InventoryType.CRAFTING) print(player.getName() + " has no screen open");
        else list(player.getName() + "'s screen \"" + strip(view.getTitle()) + "\" (" + view.getTopInventory().getSize() + " slots)",
                view.getTopInventory(), view);
    }

    /** The header, then every filled slot (and the cursor, if a view is given and holds one). */
    private void list(String header, Inventory inventory, InventoryView view) {
        print(header);
        for (int i = 0; i < inventory.getSize(); i++)
            if (inventory.getItem(i) != null) print("  " + i + ": " + describe(inventory.getItem(i)));
        if (view != null && view.getCursor() != null) print("  cursor: " + describe(view.getCursor()));
    }

    private static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return text.toString();
        if (meta.hasDisplayName()) text.append(" \"").append(strip(meta.getDisplayName())).append('"');
        meta.getEnchants().forEach((enchantment, level) -> text.append(" +").append(enchantment.getName()).append(' ').append(level));
        if (meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS)) text.append(" (enchantments hidden)");
        if (meta.hasLore()) for (String line : meta.getLore()) text.append("\n      | ").append(strip(line));
        return text.toString();
    }

    private void describeBlock(Block block) {
        Material type = block.getType();
        boolean lid = type == Material.CHEST || type == Material.TRAPPED_CHEST || type == Material.ENDER_CHEST;
        String header = "Block " + block.getX() + " " + block.getY() + " " + block.getZ() + ": " + type
                + (lid ? ", lid " + (((CraftWorld) block.getWorld()).isLidOpen(block) ? "open" : "closed") : "");
        if (block.getState() instanceof Chest) list(header, chest(block), null);
        else print(header);
    }

    private void entities() {
        for (World world : server.getWorlds())
            for (Entity entity : world.getEntities()) {
                Location l = entity.getLocation();
                StringBuilder text = new StringBuilder("#" + entity.getEntityId() + " " + entity.getClass().getSimpleName());
                if (entity instanceof Item) text.append(' ').append(describe(((Item) entity).getItemStack()));
                text.append(String.format(" at %s %.2f %.2f %.2f", world.getName(), l.getX(), l.getY(), l.getZ()));
                if (entity.getCustomName() != null)
                    text.append(" name \"").append(strip(entity.getCustomName())).append(entity.isCustomNameVisible() ? "\" (shown)" : "\" (hidden)");
                if (entity instanceof ArmorStand && !((ArmorStand) entity).isVisible()) text.append(" invisible");
                if (entity.getPassenger() != null) text.append(" passenger #").append(entity.getPassenger().getEntityId());
                print(text.toString());
            }
    }
}
