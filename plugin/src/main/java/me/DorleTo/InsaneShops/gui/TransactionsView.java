/*
 * Shows a shop's transactions as a pageable menu with one paper item per transaction. getObjects
 * supplies the shop's transactions, getButton turns each into a non-interactable item showing
 * buyer, age, amount and money paid, and the back action hands control to the subclass through
 * onBack.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.concurrent.TimeUnit;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.Transaction;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.Callback;
import me.DorleTo.InsaneShops.tpl.Tools;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.NonInteractableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.PageableGUI;

import org.bukkit.entity.Player;

public abstract class TransactionsView extends PageableGUI<Transaction> {

    private InsaneShops plugin;
    private Shop shop;

    /**
     * The fields are set before openGUI runs, since getObjects and getButton read shop and plugin.
     */
    public TransactionsView(Player player, InsaneShops plugin, Shop shop) {
        super(player, plugin);
        this.plugin = plugin;
        this.shop = shop;

        openGUI();
    }

    public abstract void onBack();

    @Override
    public Callback<Player> getBackAction() {
        return new Callback<Player>() {
            @Override
            public void run(Player player) {
                // Any Player argument is ignored.
                onBack();
            }
        };
    }

    @Override
    public Transaction[] getObjects() {
        return shop.getTransactions();
    }

    @Override
    public GUIItem getButton(Transaction transaction) {

        // Only the current frame of the wave effect is taken, so the name is a fixed colored
        // string; the age is now minus the purchase time, e.g. 10000 − 4000 = 6000 ms.
        CustomItem item = new CustomItem(XMaterial.PAPER)
                .name(new WaveEffect("§b§l", "§f§l", 3, transaction.getBuyerName()).getCurrentFrame())
                .lore(
                        T.GUI_TRANSACTIONS_PURCHASETIME.get().options().vars(Tools.getTimeString(System.currentTimeMillis() - transaction.getTime(), TimeUnit.MILLISECONDS)).get(),
                        "",
                        "§7" + T.AMOUNT + ": §a" + transaction.getAmount(),
                        "§7" + T.MONEY_PAID + ": §e" + plugin.moneyToString(transaction.getPaidMoney())
                );

        return new NonInteractableGUIItem(item);
    }

    @Override
    public GUIItem[] getOtherButtons() {
        // No extra buttons beyond the transaction pages.
        return new GUIItem[0];
    }

    @Override
    public String getCurrentTitle() {
        return T.SHOP + " > " + T.TRANSACTIONS;
    }
}
