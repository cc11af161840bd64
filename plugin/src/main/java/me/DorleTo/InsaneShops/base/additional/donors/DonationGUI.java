/*
 * Shows the top donors in a 54-slot inventory. The constructor runs a DonationFetcher
 * synchronously. On success, it records how much the viewer's fixed userid donated, keeps the
 * qualifying donors and the view count, and opens the GUI. On failure, it closes the inventory and
 * tells the player. getGUIItems places one head per donor at slots from the layout that fits the
 * donor count. It then adds a page-view counter, a back button that passes the player to the
 * callback, and a donate button.
 */
package me.DorleTo.InsaneShops.base.additional.donors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.Callback;
import me.DorleTo.InsaneShops.tpl.Common;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUI;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.NonInteractableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;
import me.DorleTo.InsaneShops.tpl.titleAndActionbar.Title;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class DonationGUI extends GUI {

    /**
     * Row i holds the slots for i+1 donors, so the eleven rows cover counts from one to eleven,
     * which is also the cap applied when donors are fetched.
     */
    private final int[][] layouts = new int[][]{
            {23},
            {21,25},
            {21,23,25},
            {20,13,15,26},
            {14,20,26,31,33},
            {13,15,20,26,31,33},
            {12,14,16,29,35,48,52},
            {12,14,16,29,32,35,48,52},
            {12,13,15,16,20,23,26,30,34},
            {12,13,15,16,20,23,26,30,34,41},
            {12,16,20,22,24,26,28,32,36,39,43}
    };

    private SpigotTechPlugin plugin;
    private Callback<Player> back;
    /**
     * Stays 0 unless the fixed userid appears among the fetched donors; it decides which title is
     * shown.
     */
    private long moneyDonated = 0;
    private Donator[] donators;
    private long views;

    public DonationGUI(Player player, SpigotTechPlugin plugin, Callback<Player> back) {
        super(player, plugin);

        this.plugin = plugin;
        this.back = back;

        new DonationFetcher() {
            @Override
            public void onSuccess(Donator[] fetchedDonators, long viewCount) {

                // This search covers every fetched donor, including those under 10, so the title
                // can thank a donor who is not shown as a head.
                Donator donator = Arrays.stream(fetchedDonators)
                        .filter(d -> d.getUserid().equals("12345")).findFirst().orElse(null);

                if (donator != null) {
                    moneyDonated = donator.getAmount();
                }

                // Only amounts of 10 or more are listed, matching the text on the donate item, and
                // no more than the largest layout holds.
                donators = Arrays.stream(fetchedDonators).filter(d -> d.getAmount() >= 10).limit(layouts.length).toArray(Donator[]::new);

                views = viewCount;

                openGUI();
            }

            @Override
            public void onFailure() {
                player.closeInventory();
                player.sendMessage(plugin.getPrefix() + "§cFailed §7to retrieve donors. Please retry later");
            }
        };
    }

    @Override
    public void onEvent(GUIEvent guiEvent) {

    }

    @Override
    public int getCurrentSlots() {
        return 54;
    }

    @Override
    public String getCurrentTitle() {
        // Amounts are whole numbers with ".00" added as text; for example, 25 gives "You donated
        // 25.00 € Thank you".
        return moneyDonated == 0 ? "Donators of Acme Plugins" : "You donated "+moneyDonated+".00 € Thank you";
    }

    @Override
    public GUIItem[] getGUIItems() {
        List<GUIItem> all = new ArrayList<>();

        // A row exists for every count from 1 to 11, so a match is always found when there are
        // donors; with none, the fallback row is picked but the loop below adds no heads.
        int[] layout = Arrays.stream(layouts).filter(l -> l.length == donators.length).findFirst().orElse(layouts[layouts.length-1]);

        int count = 0;
        for(Donator donator : donators) {
            // Donors arrive sorted by amount with the largest first, so rank 1 is the largest
            // donor and takes the first slot of the layout.
            int rank = count+1;
            int slot = layout[count];

            ChatColor[] colors = {ChatColor.AQUA, ChatColor.BLUE, ChatColor.DARK_AQUA, ChatColor.DARK_BLUE, ChatColor.DARK_GREEN,
                    ChatColor.DARK_PURPLE, ChatColor.DARK_RED, ChatColor.GOLD, ChatColor.YELLOW, ChatColor.RED};
            // A new color is drawn for each head every time the items are built, so names can
            // change color between rebuilds.
            ChatColor color = colors[new Random().nextInt(colors.length)];

            CustomItem customItem = new CustomItem(XMaterial.PLAYER_HEAD)
                    .name("§f"+rank+". "+color+"§l"+donator.getDonorName())
                    .lore("§7" + donator.getDonorLine(),"","§7Donated §e" + donator.getAmount() + ".00 Euro")
                    .skull(donator.getDonorSkin());

            all.add(new NonInteractableGUIItem(customItem, slot));

            count++;
        }

        CustomItem viewsItem = new CustomItem(XMaterial.PAPER)
                .name(new WaveEffect("§b§l", "§f§l", 3, "Page Views").getCurrentFrame())
                .lore("§7This page has been viewed §a"+views+" times");

        // Slots 47, 50 and 53 lie in the bottom row; the fixed buttons share that row with any
        // donor slots 48 and 52 used by the larger layouts.
        all.add(new NonInteractableGUIItem(viewsItem, 47));


        all.add(new ClickableGUIItem(Common.getBackButton(), 50) {
            @Override
            public void onClick(Player player, ActionType actionType) {
                back.run(player);
            }
        });

        CustomItem donateItem = new CustomItem(XMaterial.ANVIL)
                .name("§b§lDonate")
                .lore("§7Click to show Link", "",
                        "§7If you like " + plugin.getName() + ", consider", "§7donating to support future development", "",
                        "§7This GUI shows donations above §e10.00 €");

        // Clicking closes the inventory, then shows a title and sends two chat lines with the
        // donation link.
        all.add(new ClickableGUIItem(donateItem, 53) {
            @Override
            public void onClick(Player clicker, ActionType actionType) {
                clicker.closeInventory();

                Title.sendFullTitle(clicker, 3, 60, 3, "§bDonating", "§7Thanks for consider donating!");
                clicker.sendMessage(plugin.getPrefix() + "§7Donation Link:");
                clicker.sendMessage(plugin.getPrefix() + "§ehttp://paypal.me/exampledev");
            }
        });

        return all.toArray(new GUIItem[all.size()]);
    }
}
