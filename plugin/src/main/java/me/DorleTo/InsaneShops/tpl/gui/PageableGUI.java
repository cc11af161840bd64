/*
 * Lists a subclass's objects in a 54-slot screen, 36 per page in slots 1 to 36, with controls
 * below them: previous at 46, search at 47, back at 50 and next at 54. Each repaint calls
 * getObjects and getButton for every object, filters by the search term, cuts out the current page
 * and adds the controls, then appends getOtherButtons. The control buttons change page or
 * searchTerm in place and the next repaint shows the result; a submitted search also reopens the
 * screen.
 */
package me.DorleTo.InsaneShops.tpl.gui;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.base.animations.Flashing;
import me.DorleTo.InsaneShops.tpl.Callback;
import me.DorleTo.InsaneShops.tpl.Common;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.dialog.UserInput;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;
import me.DorleTo.InsaneShops.tpl.translations.TBase;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract  class PageableGUI<OBJ> extends GUI{

    /**
     * Four full rows of nine slots.
     */
    private final int maxObjectsPerPage;

    private int page;
    private String searchTerm;

    private SpigotTechPlugin plugin;

    public PageableGUI(Player player, SpigotTechPlugin plugin) {
        super(player, plugin);
        this.plugin = plugin;
        this.maxObjectsPerPage = 36;
        this.page = 0;
        this.searchTerm = null;
    }

    public abstract Callback<Player> getBackAction();

    public abstract OBJ[] getObjects();

    public abstract GUIItem getButton(OBJ object);

    public abstract GUIItem[] getOtherButtons();

    @Override
    public void onEvent(GUIEvent event) {}

    @Override
    public int getCurrentSlots() {
        return 9*6;
    }

    /**
     * The default tag is the item's display name without color codes; the search matches tags by
     * case-insensitive substring, so "dia" finds "Diamond Sword".
     */
    public String[] getSearchTags(OBJ object, ItemStack itemStack) {
        return new String[]{ChatColor.stripColor( itemStack.getItemMeta().getDisplayName())};
    }

    @Override
    public GUIItem[] getGUIItems() {
        OBJ[] objects = getObjects();
        HashMap<OBJ, GUIItem> buttonMap = new HashMap<>();

        // Buttons are built for every object, not only the current page, because the search filter
        // needs their item stacks.
        Arrays.stream(objects).forEach(object -> buttonMap.put(object, getButton(object)));
        List<OBJ> foundObjects = Arrays.stream(objects).filter(object -> {
            if(searchTerm == null) return true;
            String[] searchTags = getSearchTags(object, buttonMap.get(object).getItemStack());
            for(String searchTag : searchTags) {
                if(searchTag.toLowerCase().contains(searchTerm.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }).collect(Collectors.toList());

        // Both ends are clamped to the number of results, so a page past the end yields an empty
        // list instead of an exception. Example: with 80 results, page 2 covers indices 72 to 80,
        // which is eight buttons.
        int startIndex = Math.min(foundObjects.size(), page*maxObjectsPerPage);
        int endIndex = Math.min(foundObjects.size(), startIndex+maxObjectsPerPage);

        List<GUIItem> output = foundObjects.subList(startIndex, endIndex).stream().map(object -> buttonMap.get(object)).collect(Collectors.toList());
        int slot = 1;

        // Overwrites any slot that getButton set, so the page's buttons fill slots 1 onward.
        for(GUIItem item : output){
            item.setSlot(slot);
            slot++;
        }

        // Example: 80 results make ceil(80/36) = 3 pages; zero results make 0 pages, so no next
        // button is shown.
        int pageCount = (int) Math.round(Math.ceil(foundObjects.size() / (double) maxObjectsPerPage));

        if(page != 0)
            output.add(new ClickableGUIItem(getPreviousItem(), 46) {
                @Override
                public void onClick(Player player, ActionType actionType) {
                    page--;
                    if(page < 0)
                        page = 0;
                }
            });

        if(page+1 < pageCount)
            output.add(new ClickableGUIItem(getNextItem(), 54) {
                @Override
                public void onClick(Player player, ActionType actionType) {
                    page++;
                }
            });

        if(searchTerm == null)
            output.add(new ClickableGUIItem(getSearchItem(), 47) {
                @Override
                public void onClick(Player player, ActionType actionType) {
                    new UserInput(player, PageableGUI.this.plugin, TBase.GUI_PAGEABLE_SEARCH_TITLE.toString(), TBase.GUI_PAGEABLE_SEARCH_TYPEIN.toString(), "") {
                        @Override
                        public boolean onResult(String msg) {
                            // The page goes back to 0 so the filtered list starts at its first
                            // page.
                            searchTerm = msg;
                            page = 0;

                            PageableGUI.this.openGUI();
                            return true;
                        }
                    };
                }
            });
        else output.add(new ClickableGUIItem(getCloseSearchItem(), 47) {
            @Override
            public void onClick(Player player, ActionType actionType) {
                // Clearing the search also resets the page, because the page number counted only
                // the filtered results.
                searchTerm = null;
                page = 0;
            }
        });

        Callback<Player> backAction = getBackAction();
        // Shown only when the subclass supplies a back action.
        if(backAction != null) output.add(new ClickableGUIItem(Common.getBackButton(), 50) {
                    @Override
                    public void onClick(Player player, ActionType actionType) {
                        backAction.run(player);
                    }
                });

        // These are appended last, so one that shares a slot with a control replaces it on screen,
        // and a slot-0 one lands in the first free slot, which is 37 when the page is full.
        output.addAll(Arrays.asList(getOtherButtons()));

        return output.toArray(new GUIItem[output.size()]);
    }

    /**
     * A new item is built on each repaint, so its name takes whatever frame Flashing reports at
     * that moment.
     */
    private CustomItem getPreviousItem() {
        return new CustomItem(XMaterial.ARROW)
                .name(new Flashing("§b§l",30, "§f§l",5, TBase.GUI_PAGEABLE_PREVIOUS_TITLE).getCurrentFrame())
                .lore(TBase.GUI_PAGEABLE_PREVIOUS_ACTION.get().toString());
    }

    private CustomItem getNextItem() {
        return new CustomItem(XMaterial.ARROW)
                .name(new Flashing("§b§l",30, "§f§l",5, TBase.GUI_PAGEABLE_NEXT_TITLE).getCurrentFrame())
                .lore(TBase.GUI_PAGEABLE_NEXT_ACTION.get().toString());
    }

    private CustomItem getSearchItem() {
        return new CustomItem(XMaterial.COMPASS)
                .name(new Flashing("§b§l",30, "§f§l",5, TBase.GUI_PAGEABLE_SEARCH_TITLE).getCurrentFrame())
                .lore(TBase.GUI_PAGEABLE_SEARCH_ACTION.get().toString());
    }

    /**
     * Shown in place of the search item while a search is active.
     */
    private CustomItem getCloseSearchItem() {
        return new CustomItem(XMaterial.REDSTONE_BLOCK)
                .name(new Flashing("§c§l",30, "§f§l",5, TBase.GUI_PAGEABLE_SEARCH_TITLE).getCurrentFrame())
                .lore(TBase.GUI_PAGEABLE_SEARCH_CLOSE_ACTION.get().toString());
    }
}
