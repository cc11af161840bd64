/*
 * Creates, lists, saves and removes shops and transactions, picking the backing storage once in
 * the constructor. If the plugin has a MySQL connection manager, each store uses its own MySQL
 * table; otherwise each uses its own local file. Both stores share one LocalRefresher. New records
 * take the next numeric id from their store and are saved as soon as they are built. Listings come
 * back sorted.
 */
package me.DorleTo.InsaneShops.storage;

import java.util.Comparator;
import java.util.UUID;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.Transaction;
import me.DorleTo.InsaneShops.TransactionType;
import me.DorleTo.InsaneShops.base.mysql.MySQLConnectionManager;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.cacheRefresher.LocalRefresher;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.implementations.LocalFile;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.implementations.MySQL;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class InsaneShopStorage {
    private InsaneShops plugin;
    private ShopStorage shopStorage;
    private TransactionStorage transactionStorage;

    public InsaneShopStorage(InsaneShops plugin) {
        this.plugin = plugin;

        MySQLConnectionManager mySQLConnectionManager = plugin.getMySQLConnectionManager();

        // This one refresher instance is passed to both stores.
        LocalRefresher refresher = new LocalRefresher(plugin);

        // Passes this facade along so that every shop ShopStorage loads is built with it.
        this.shopStorage = new ShopStorage(
                plugin,
                (mySQLConnectionManager != null) ?
                        new MySQL("InsaneShops_Shops", mySQLConnectionManager) :
                        new LocalFile("Shops.dat", plugin),
                refresher,
                this
        );

        this.transactionStorage = new TransactionStorage(
                plugin,
                (mySQLConnectionManager != null) ?
                        new MySQL("InsaneShops_Transactions", mySQLConnectionManager) :
                        new LocalFile("Transactions.dat", plugin),
                refresher
        );
    }

    public Shop newShop(CustomItem item, int quantity, long price, Player player, Location location) {
        // A new shop starts with a buy price of 0L, the same default ShopStorage uses for records
        // that lack buyPrice.
        Shop shop = new Shop(plugin, this, shopStorage.getNextNumericId(), player.getUniqueId(), player.getName(), location, item, quantity, price, 0L);
        shop.save();
        return shop;
    }

    public Transaction newTransaction(Shop shop, UUID buyerUUID, String buyerName, int amount, long paidMoney, TransactionType type) {
        // The time is the current wall-clock value in milliseconds, and the transaction starts
        // with its announced flag set to false.
        Transaction transaction = new Transaction(transactionStorage, transactionStorage.getNextNumericId(), shop.getId(), buyerUUID, buyerName, amount, paidMoney, System.currentTimeMillis(), type, false);
        transaction.save();
        return transaction;
    }

    public Shop[] getShops() {
        // Sorted ascending by id; for example, ids 7, 2, 5 come out as 2, 5, 7.
        return shopStorage.get().stream().sorted(Comparator.comparingInt(Shop::getId)).toArray(Shop[]::new);
    }

    public Transaction[] getTransactions() {
        // Oldest first, ordered by the millisecond timestamp.
        return transactionStorage.get().stream().sorted(Comparator.comparingLong(Transaction::getTime)).toArray(Transaction[]::new);
    }

    public void save(Shop shop) {
        shopStorage.save(shop);
    }

    public void save(Transaction transaction) {
        transactionStorage.save(transaction);
    }

    public void remove(Shop shop) {
        shopStorage.delete(shop);
    }

    public void remove(Transaction transaction) {
        transactionStorage.delete(transaction);
    }

}
