/*
 * Holds one recorded shop transaction: the buyer, the number of items, the money paid, when it
 * happened and whether it was a purchase or a sale. All fields are set once by the constructor and
 * only read afterwards. save and remove hand the object to the TransactionStorage it was created
 * with.
 */
package me.DorleTo.InsaneShops;

import java.util.UUID;

import me.DorleTo.InsaneShops.storage.TransactionStorage;

public class Transaction {

    private TransactionStorage storage;

    private int id;
    private int shopId;
    private UUID buyerUUID;
    private String buyerName;
    private int amount;
    private long paidMoney;
    private long time;
    private TransactionType shopAction;
    /**
     * There is no setter, so this flag keeps the value passed to the constructor.
     */
    private boolean announced;

    public Transaction(TransactionStorage storage, int id, int shopId, UUID buyerUUID, String buyerName, int amount, long paidMoney, long time, TransactionType shopAction, boolean announced) {
        this.storage = storage;
        this.id = id;
        this.shopId = shopId;
        this.buyerUUID = buyerUUID;
        this.buyerName = buyerName;
        this.amount = amount;
        this.paidMoney = paidMoney;
        this.time = time;
        this.shopAction = shopAction;
        this.announced = announced;
    }

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
    }

    public UUID getBuyerUUID() {
        return buyerUUID;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public int getAmount() {
        return amount;
    }

    public long getPaidMoney() {
        return paidMoney;
    }

    public long getTime() {
        return time;
    }

    public TransactionType getShopAction() {
        return shopAction;
    }

    public boolean isAnnounced() {
        return announced;
    }

    public void save() {
        storage.save(this);
    }

    public void remove() {
        storage.delete(this);
    }
}
