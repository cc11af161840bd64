// Stand-in for the Bukkit API (not the real server): an entity with an inventory and an open screen.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {

    private final PlayerInventory inventory = new PlayerInventory(this);
    /** The view while no screen is open: the player's own crafting grid above the inventory. */
    private final InventoryView craftingView = new InventoryView(new Inventory(this, 5, "Crafting", InventoryType.CRAFTING), this);
    private InventoryView view = craftingView;

    protected HumanEntity(Location location, UUID uuid) {
        super(location, uuid);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /**
     * The open screen, or the player's own crafting view when none is open.
     */
    public InventoryView getOpenInventory() {
        return view;
    }

    /**
     * Closes the open screen first (firing its close event), then shows the inventory.
     */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(inventory, this);
        return view;
    }

    /**
     * Fires the close event of the open screen, if any; an item on the cursor goes back into the
     * inventory (what does not fit is dropped).
     */
    public void closeInventory() {
        InventoryView closed = view;
        if (closed == craftingView) return;

        view = craftingView;
        ItemStack cursor = closed.getCursor();
        if (cursor != null && cursor.getType() != Material.AIR)
            inventory.addItem(cursor).values().forEach(item -> getWorld().dropItem(getLocation(), item));
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
