/*
 * Holds a fixed set of buttons keyed by their 1-based slot, with a settable title and size that
 * start as an empty title and 27 slots. On each repaint, getGUIItems wraps every stored button in
 * a GUIItem that reads the button's current stack and forwards button events to it, so a button's
 * new stack shows on the next repaint without adding it again. Screen-level events are ignored.
 */
package me.DorleTo.InsaneShops.tpl.gui;

import java.util.HashMap;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIButtonEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;

import org.bukkit.entity.Player;

public class FixedGUI extends GUI{

    /**
     * Keyed by slot, so a second button for an occupied slot replaces the first; all buttons whose
     * slot is 0 share key 0 and only the last one added stays.
     */
    private HashMap<Integer, FixedGUIItem> buttons;

    private String title;
    private int slots;

    public FixedGUI(Player player, SpigotTechPlugin plugin) {
        super(player, plugin);
        this.buttons = new HashMap<>();
        this.title = "";
        this.slots = 27;
    }

    @Override
    public String getCurrentTitle() {
        return title;
    }

    @Override
    public int getCurrentSlots() {
        return slots;
    }

    @Override
    public GUIItem[] getGUIItems() {
        return buttons.values().stream().map(fixedGUIItem -> {
            return new GUIItem(fixedGUIItem.getCurrentItem(), fixedGUIItem.getSlot()) {
                @Override
                public void onEvent(GUIButtonEvent event) {
                    fixedGUIItem.onEvent(event);
                }
            };
        }).toArray(GUIItem[]::new);
    }

    @Override
    public void onEvent(GUIEvent event) {
    }

    public void addButton(FixedGUIItem guiItem) {
        int slot = guiItem.getSlot();

        // An equal button already in the slot is kept, and the new instance is not stored.
        if(!buttons.containsKey(slot) || !buttons.get(slot).equals(guiItem))
            buttons.put(slot, guiItem);
    }

    public void setButton(FixedGUIItem guiItem, int slot) {
        guiItem.setSlot(slot);

        addButton(guiItem);
    }

    public FixedGUIItem getButton(int slot) {
        return buttons.containsKey(slot) ? buttons.get(slot) : null;
    }

    public void removeButton(int slot) {
        buttons.remove(slot);
    }

    public void removeAllButtons() {
        buttons.clear();
    }

    public boolean containsButton(int slot) {
        return buttons.containsKey(slot);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }

    public String getTitle() {
        return title;
    }

    public int getSlots() {
        return slots;
    }
}
