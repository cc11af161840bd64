/*
 * Shows a shop's stored stock as item stacks the owner can take out, and takes in matching items
 * the player clicks in their own inventory. getGUIItems splits the stock into stacks across the
 * top five rows, each stack button withdraws its amount, and onImport adds a clicked stack to the
 * stock; both change the quantity through setQuantity and then save. Subclasses supply onBack,
 * which the back button on slot 50 calls.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.HashSet;
import java.util.Set;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.Common;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUI;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.NonInteractableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class StockedItemView extends GUI {

    private Player p;
    private InsaneShops plugin;
    private Shop shop;

    public StockedItemView(Player p, InsaneShops plugin, Shop shop) {
        super(p, plugin);
        this.p = p;
        this.plugin = plugin;
        this.shop = shop;

        openGUI();
    }

    public abstract void onBack();

    @Override
    public void onEvent(GUIEvent guiEvent) {

    }

    @Override
    public int getCurrentSlots() {
        return 9 * 6;
    }

    @Override
    public String getCurrentTitle() {
        return T.SHOP + " > " + T.GUI_STOCKEDVIEW_TITLE;
    }

    @Override
    public GUIItem[] getGUIItems() {
        Set<GUIItem> items = new HashSet<>();
        int maxStackSize = shop.getItem().getMaterial().parseMaterial().getMaxStackSize();

        // Stock is split into full stacks and a remainder, e.g. 150 items with a stack size of 64
        // gives two stacks of 64 and one of 22, on slots 1, 2 and 3.
        int fullStacks = shop.getQuantity() / maxStackSize;
        int lastStackAmount = shop.getQuantity() % maxStackSize;

        int i = 1;
        for(int stacks = 0; stacks < fullStacks; stacks++) {
            // Slots run from 1 up to 45, which leaves the bottom row for the back button; stacks
            // past slot 45 are not drawn but stay counted in the quantity.
            if(i <= getCurrentSlots() - 9)
                items.add(getItemStack(maxStackSize, i));
            i++;
        }

        if(lastStackAmount != 0 && i <= getCurrentSlots() - 9)
            items.add(getItemStack(lastStackAmount, i));

        if(shop.getQuantity() == 0)
            items.add(new NonInteractableGUIItem(outofstock(), 3 * 9 + 5));

        items.add(new ClickableGUIItem(Common.getBackButton(), 9 * 5 + 5) {
            @Override
            public void onClick(Player p, ActionType actionType) {
                onBack();
            }
        });

        return items.toArray(new GUIItem[items.size()]);
    }

    public GUIItem getItemStack(int amount, int slot) {
        CustomItem item = shop.getItem().clone();
        item.lore(T.GUI_STOCKEDVIEW_ACTION.toString());

        item.amount(amount);
        return new ClickableGUIItem(item, slot) {
            @Override
            public void onClick(Player p, ActionType actionType) {
                // The button may be older than the stock, so a stack larger than the current
                // quantity is ignored.
                if (amount > shop.getQuantity())
                    return;

                CustomItem item = shop.getItem().clone().amount(amount);

                // addItem returns whatever did not fit, and left is the total of those leftovers.
                int left = p.getInventory().addItem(item.get()).values().stream().mapToInt(ItemStack::getAmount).sum();
                if (amount == left) {
                    p.closeInventory();
                    p.sendMessage("§7Your Inventory is full");
                    return;
                }

                // Only the items that actually went in are taken from the stock, e.g. a stack of
                // 64 with 10 left over lowers the quantity by 54.
                shop.setQuantity(shop.getQuantity() - (amount - left));
                shop.save();
            }
        };
    }

    private CustomItem outofstock() {
        return new CustomItem(XMaterial.RED_STAINED_GLASS_PANE)
                .name(new WaveEffect("§c§l", "§7§l", 3, T.GUI_SHOP_OUTOFSTOCK_TITLE.toString()).getCurrentFrame())
                .lore(T.GUI_STOCKEDVIEW_INSTRUCTION.toString());
    }

    @EventHandler
    public void onImport(InventoryClickEvent event) {
        if (!(event.getClickedInventory() instanceof PlayerInventory)) return;

        if (!event.getWhoClicked().equals(p))
            return;

        // isSimilar ignores stack size, so any amount of the shop's item counts.
        if(event.getCurrentItem() == null || !event.getCurrentItem().isSimilar(shop.getItem().get()))
            return;

        // The event is cancelled before the limit check, so a stack that goes over the limit stays
        // where it is in the inventory.
        event.setCancelled(true);

        int limit = plugin.MAX_STORE_LIMIT.get().toInt();
        int newAmount = shop.getQuantity() + event.getCurrentItem().getAmount();

        // A limit of 0 means no limit; otherwise the whole stack is refused if it would push the
        // stock past the limit, e.g. 100 stored plus 64 against a limit of 150.
        if (limit != 0 && newAmount > limit) return;

        shop.setQuantity(newAmount);
        shop.save();

        // The clicked slot is cleared only after the new quantity is saved.
        p.getInventory().clear(event.getSlot());
    }
}
