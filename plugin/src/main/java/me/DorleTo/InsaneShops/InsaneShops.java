/*
 * Wires the shop plugin together when it is enabled. It registers translations, creates the shop
 * storage and appearance manager, picks a payment processor, defines the store cap field, and
 * constructs the creation and event handlers, both commands and the action-bar notices. Other
 * classes reach shops, transactions, money formatting and payments through its accessors, which
 * delegate to the storage and the chosen processor. On each SEC update, while the dummy processor
 * is still in use, every online player gets an action-bar warning that Vault could not be reached.
 */
package me.DorleTo.InsaneShops;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.base.systemStorage.Mode;
import me.DorleTo.InsaneShops.base.systemStorage.SystemField;
import me.DorleTo.InsaneShops.base.update.UpdateChecker;
import me.DorleTo.InsaneShops.commands.InsaneShopsCommand;
import me.DorleTo.InsaneShops.commands.ShopsCommand;
import me.DorleTo.InsaneShops.processor.DummyProcessor;
import me.DorleTo.InsaneShops.processor.PaymentProcessor;
import me.DorleTo.InsaneShops.processor.VaultProcessor;
import me.DorleTo.InsaneShops.storage.InsaneShopStorage;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;
import me.DorleTo.InsaneShops.tpl.titleAndActionbar.ActionBar;
import me.DorleTo.InsaneShops.tpl.translations.GithubTranslationLoader;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class InsaneShops extends SpigotTechPlugin implements Listener {

    private final ActionBar actionBar = new ActionBar(this);

    private InsaneShopStorage storage;
    private ShopAppearanceManager appearanceManager;
    private PaymentProcessor paymentProcessor;

    public SystemField MAX_STORE_LIMIT;

    public InsaneShops(JavaPlugin bootstrap) {
        super(bootstrap);
    }

    @Override
    protected void onEnable() {
        UpdateChecker.initialize();

        getTranslationManager().registerTranslationHolder(T.class);
        GithubTranslationLoader.loadAll(this, "DorleTo", "PluginResources", "Translations");

        this.storage = new InsaneShopStorage(this);
        this.appearanceManager = new ShopAppearanceManager(this);

        // The dummy processor is the fallback and is replaced only when Vault is enabled and its
        // processor reports itself enabled; otherwise notSettedUp keeps warning every second.
        this.paymentProcessor = new DummyProcessor();

        // Max-Store-Amount defaults to 0, which Shop.sell treats as no cap on stored items.
        this.MAX_STORE_LIMIT = getSystemStorage().newField("Max-Store-Amount", 0, Mode.GLOBAL_PREFERRED);

        if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            VaultProcessor vaultProcessor = new VaultProcessor(this);

            if (vaultProcessor.isEnabled()) {
                this.paymentProcessor = vaultProcessor;
            }
        }

        new ShopCreation(this);
        new ShopEvents(this);

        new ShopsCommand(this);
        new InsaneShopsCommand(this);

        new ActionBarNotices(this);

        Bukkit.getPluginManager().registerEvents(this, getBootstrap());
    }

    @Override
    protected void onDisable() {
        // Unloading every appearance closes opened chest lids and removes the display stands and
        // their item passengers before shutdown.
        appearanceManager.onDisable();
    }

    public Shop[] getShops() {
        return storage.getShops();
    }

    public Transaction[] getTransactions() {
        return storage.getTransactions();
    }

    /**
     * The output depends on the active processor, so the same amount may read differently with the
     * dummy processor and with Vault.
     */
    public String moneyToString(long money) {
        return paymentProcessor.moneyToString(money);
    }

    public PaymentProcessor getPaymentProcessor() {
        return paymentProcessor;
    }

    public Shop newShop(CustomItem item, int price, long sellPrice, Player owner, Location loc) {
        return storage.newShop(item, price, sellPrice, owner, loc);
    }

    @EventHandler
    public void notSettedUp(UpdateEvent event) {
        if (event.getUpdateTime() != UpdateTime.SEC) return;

        if (paymentProcessor instanceof DummyProcessor) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                actionBar.sendActionBar(player, getPrefix() + " §7Could not §ccon" +
                        "nect §7to Vault");
            }
        }
    }

}
