/*
 * Shows an inventory screen to one player and keeps it in step with the subclass's state. openGUI
 * creates the inventory and, on first open, starts a recurring task and registers this object as a
 * listener. On each run the task rebuilds a slot-to-item map from getGUIItems, reopens if the
 * title or size changed, and repaints the inventory. The click handlers look up clicked slots in
 * that same map and route events to the subclass's onEvent or to the matching GUIItem. A close of
 * the current inventory, or the player quitting, stops the task and unregisters the listener.
 */
package me.DorleTo.InsaneShops.tpl.gui;

import java.util.HashMap;
import java.util.Map;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.base.scheduler.RecurringTask;
import me.DorleTo.InsaneShops.base.systemStorage.Mode;
import me.DorleTo.InsaneShops.base.systemStorage.SystemField;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.ClickEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.CloseEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.EmptySlotClickEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.ImportEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.ItemSwapEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.OutsideClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class GUI implements Listener {

    private Player p;

    private RecurringTask task;

    private SpigotTechPlugin plugin;

    /**
     * Read on every open; when true, the player's open inventory is closed before the new one is
     * opened.
     */
    private SystemField compatMode;

    private Inventory inventory;

    /**
     * Rebuilt on every task run and keyed by 1-based slot, which is the inventory index plus one;
     * it stays null until the first run, and click checks for that before using it.
     */
    private HashMap<Integer, GUIItem> lastItems;

    private String lastTitle;

    private int lastSlots;

    public GUI(Player p, SpigotTechPlugin plugin) {
        this.p = p;
        this.plugin = plugin;

        this.compatMode = plugin.getSystemStorage().newField("guiCompatClicking", false, Mode.GLOBAL_PREFERRED);

        this.task = plugin.getScheduler().runTaskTimer(() -> {
            if(this.inventory == null)
                return;

            this.lastItems = new HashMap<>();

            String currentTitle = getCurrentTitle();
            int currentSlots = getCurrentSlots();

            // A changed title or size needs a new inventory; openGUI replaces this.inventory, so
            // the repaint below fills the new one.
            if(!currentTitle.equals(lastTitle) || currentSlots != lastSlots)
                openGUI();

            for(GUIItem guiItem : getGUIItems()){
                int slot = guiItem.getSlot();

                // Items without a slot take the first free one
                if(slot == 0)
                    while(lastItems.containsKey(slot = slot+1)) {}

                // A later item with the same slot overwrites an earlier one. Example: if items for
                // slots 1 and 2 are already stored this run, a slot-0 item is stored at 3.
                lastItems.put(slot,guiItem);
            }
            
            // Cleared on every run so that slots whose items no longer come from getGUIItems end
            // up empty.
            this.inventory.clear();

            for(Map.Entry<Integer, GUIItem> entry : lastItems.entrySet()){
                int slot = entry.getKey();
                ItemStack itemStack = entry.getValue().getItemStack();

                // Converts 1-based slots to inventory indexes and drops slots out of range or
                // without a stack; in a 27-slot screen, slot 27 goes to index 26 and slot 28 is
                // skipped.
                if(slot <= this.inventory.getSize() && slot > 0 && itemStack != null)
                    this.inventory.setItem(slot-1,itemStack);
            }

            p.updateInventory();
        }, 1, 1);
    }

    public void openGUI() {
        // Only a closed or never-opened GUI starts the task and registers the listener, so
        // reopening after a title or size change doesn't register a second time.
        if(this.inventory == null) {
            this.task.start();

            Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
        }

        this.lastTitle = getCurrentTitle();
        this.lastSlots = getCurrentSlots();

        Inventory opened = this.inventory = Bukkit.createInventory(null, lastSlots, lastTitle );

        plugin.getScheduler().run(() -> {
            if(compatMode.get().toBoolean()) p.closeInventory();

            // The inventory made by this call: reading the field here would open a newer one twice
            // when two reopens are pending, and the second open's close event ends the screen.
            p.openInventory(opened);
        });
    }

    @EventHandler
    public void close(InventoryCloseEvent e) {
        // Only the inventory this GUI holds now counts; once openGUI has replaced it, the old
        // inventory's close event no longer matches and the GUI keeps running.
        if(this.inventory != null && inventory.equals(e.getInventory())) {
            this.inventory = null;

            this.task.stop();

            HandlerList.unregisterAll(this);

            onEvent(new CloseEvent());
        }
    }

    @EventHandler
    public void click(InventoryClickEvent event) {
        Player whoClicked = (Player) event.getWhoClicked();
        if(!whoClicked.equals(p)) return;

        ItemStack cursor = event.getCursor(), currentItem = event.getCurrentItem();
        if(cursor == null) cursor = new ItemStack(Material.AIR);
        if(currentItem == null) currentItem = new ItemStack(Material.AIR);

        boolean hasCursor = cursor.getType() != Material.AIR;
        boolean hasCurrent = currentItem.getType() != Material.AIR;
        boolean clickedPlayerInv = event.getClickedInventory() != null && event.getClickedInventory() instanceof PlayerInventory;
        // Bukkit counts slots from 0 and the GUI counts from 1, so inventory index 4 is slot 5.
        int slotNumber = event.getSlot()+1;

        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) {
            OutsideClickEvent outsideClickEvent = new OutsideClickEvent(whoClicked, cursor);
            onEvent(outsideClickEvent);
            // The click goes through only when the subclass asks for the cursor item to be
            // dropped.
            event.setCancelled(!outsideClickEvent.willDropItem());
            return;
        }

        // Shift-clicking from the player inventory and hotbar number swaps would move items into
        // the screen, and a double click would collect matching items out of it, so all are
        // blocked.
        if((clickedPlayerInv && event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) || event.getAction() == InventoryAction.HOTBAR_SWAP
                || event.getAction() == InventoryAction.COLLECT_TO_CURSOR) {
            event.setCancelled(true);
            return;
        }

        // Putting a cursor item on an empty screen slot never places it there; the click is
        // cancelled, and through willClearCursor the subclass decides whether the cursor is
        // emptied.
        if(hasCursor && !hasCurrent && !clickedPlayerInv) {
            ImportEvent importEvent = new ImportEvent(whoClicked, cursor, slotNumber);
            onEvent(importEvent);
            if(importEvent.willClearCursor()) event.setCursor(null);
            event.setCancelled(true);
            return;
        }

        // Clicks on a filled screen slot are always cancelled and go to the GUIItem stored for
        // that slot on the last run. With an item on the cursor this is a swap; otherwise it is a
        // click, and the event's cursor then replaces the player's cursor.
        if(hasCurrent && !clickedPlayerInv) {
            event.setCancelled(true);

            if(lastItems == null || !lastItems.containsKey(slotNumber)) return;

            GUIItem guiItem = lastItems.get(slotNumber);

            if(hasCursor) {
                ItemSwapEvent swapEvent = new ItemSwapEvent(whoClicked, cursor);
                guiItem.onEvent(swapEvent);

                if(swapEvent.willCursorBeCleared()) event.setCursor(null);
            }else {
                ActionType actionType = ActionType.fromClickType(event.getClick());

                ClickEvent clickEvent = new ClickEvent(whoClicked, actionType, cursor);
                guiItem.onEvent(clickEvent);

                event.setCursor(clickEvent.getCursor());
            }
        }

        // An empty-handed click on an empty screen slot goes to the subclass with its slot number;
        // other clicks in the player's own inventory that are not blocked above go through
        // uncancelled.
        if(!hasCurrent && !hasCursor && !clickedPlayerInv) {
            event.setCancelled(true);
            ActionType actionType = ActionType.fromClickType(event.getClick());
            onEvent(new EmptySlotClickEvent(slotNumber, actionType));
        }
    }

    @EventHandler
    public void drag(InventoryDragEvent event) {
        if(!event.getWhoClicked().equals(p)) return;

        // Drags over more than one slot are cancelled unless the event's inventory is a
        // PlayerInventory; single-slot drags are left alone.
        if(!(event.getInventory() instanceof PlayerInventory) && event.getInventorySlots().size() != 1)
            event.setCancelled(true);
    }

    @EventHandler
    public void leave(PlayerQuitEvent e) {
        if(e.getPlayer().equals(p)) {
            this.task.stop();

            HandlerList.unregisterAll(this);
        }
    }

    /**
     * Receives the screen-level events: close, import, outside clicks and empty-slot clicks.
     */
    public abstract void onEvent(GUIEvent event);

    /**
     * Read on every task run; a value different from the one at the last open causes a reopen.
     */
    public abstract int getCurrentSlots();

    public abstract String getCurrentTitle();

    /**
     * Called on every task run; items whose slot is 0 are placed in the first free slot.
     */
    public abstract GUIItem[] getGUIItems();
}
