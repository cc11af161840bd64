// Stand-in for the Bukkit API (not the real server): slots holding item stacks.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    final String title;
    private final InventoryType type;

    public Inventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public int getSize() {
        return items.length;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public InventoryType getType() {
        return type;
    }

    /**
     * The stored stack itself (changing it changes the slot), or null for an empty slot.
     */
    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void clear() {
        for (int i = 0; i < items.length; i++) items[i] = null;
    }

    public void clear(int index) {
        items[index] = null;
    }

    /**
     * Fills similar stacks up to their maximum first, then empty slots. Returns what did not fit,
     * keyed by the index of the argument.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            // A null element fails here with a NullPointerException, whereas Bukkit's addItem
            // rejects null elements with an IllegalArgumentException.
            ItemStack item = toAdd[i].clone();
            int max = item.getMaxStackSize();
            for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                ItemStack stack = items[slot];
                if (stack == null || !stack.isSimilar(item) || stack.getAmount() >= max) continue;
                int moved = Math.min(max - stack.getAmount(), item.getAmount());
                stack.setAmount(stack.getAmount() + moved);
                item.setAmount(item.getAmount() - moved);
            }
            for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                if (items[slot] != null) continue;
                ItemStack stack = item.clone();
                stack.setAmount(Math.min(max, item.getAmount()));
                items[slot] = stack;
                item.setAmount(item.getAmount() - stack.getAmount());
            }
            if (item.getAmount() > 0) leftover.put(i, item);
        }
        return leftover;
    }

    /**
     * Takes each stack's amount from similar stacks. Returns what could not be taken, keyed by the
     * index of the argument.
     */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toRemove.length; i++) {
            ItemStack item = toRemove[i].clone();
            for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                ItemStack stack = items[slot];
                if (stack == null || !stack.isSimilar(item)) continue;
                int taken = Math.min(stack.getAmount(), item.getAmount());
                stack.setAmount(stack.getAmount() - taken);
                if (stack.getAmount() == 0) items[slot] = null;
                item.setAmount(item.getAmount() - taken);
            }
            if (item.getAmount() > 0) leftover.put(i, item);
        }
        return leftover;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : items)
            if (stack != null && stack.isSimilar(item)) found += stack.getAmount();
        return found >= amount;
    }
}
