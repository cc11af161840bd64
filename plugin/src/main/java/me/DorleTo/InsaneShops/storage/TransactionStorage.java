/*
 * Converts transactions to and from JSON records for the generic dynamic store, writing one key
 * per field. The transaction type is stored by its enum constant name.
 */
package me.DorleTo.InsaneShops.storage;

import java.util.UUID;

import me.DorleTo.InsaneShops.Transaction;
import me.DorleTo.InsaneShops.TransactionType;
import me.DorleTo.InsaneShops.base.TechPlugin;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.CacheRefresher;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.DynamicStorage;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.StorageImplementation;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.StoredObject;

public class TransactionStorage extends DynamicStorage<Transaction> {
    public TransactionStorage(TechPlugin plugin, StorageImplementation implementation, CacheRefresher refresher) {
        super(plugin, implementation, refresher);
    }

    @Override
    protected StoredObject serialize(Transaction transaction) {
        JsonObject object = new JsonObject();
        object.addProperty("shop", transaction.getShopId());
        // getBuyerUUID must not be null, because calling toString on null throws.
        object.addProperty("buyerUUID", transaction.getBuyerUUID().toString());
        object.addProperty("buyerName", transaction.getBuyerName());
        object.addProperty("amount", transaction.getAmount());
        object.addProperty("paidMoney", transaction.getPaidMoney());
        object.addProperty("time", transaction.getTime());
        // Because the key holds the constant's name, renaming a TransactionType constant makes
        // older records fail in valueOf on load.
        object.addProperty("action", transaction.getShopAction().name());
        object.addProperty("announced", transaction.isAnnounced());
        return new StoredObject(transaction.getId(), object);
    }

    @Override
    protected Transaction deserialize(StoredObject storedObject) {
        JsonObject object = storedObject.getJsonObject();

        // Every key except action is required: a missing key makes get return null, and the getAs
        // call that follows throws.
        int shop = object.get("shop").getAsInt();
        UUID buyerUUID = UUID.fromString(object.get("buyerUUID").getAsString());
        String buyerName = object.get("buyerName").getAsString();
        int amount = object.get("amount").getAsInt();
        long paidMoney = object.get("paidMoney").getAsLong();
        long time = object.get("time").getAsLong();
        // Records without an action key load as PURCHASE, while an unknown name makes valueOf
        // throw IllegalArgumentException.
        TransactionType shopAction = object.has("action")
                ? TransactionType.valueOf(object.get("action").getAsString())
                : TransactionType.PURCHASE;
        boolean announced = object.get("announced").getAsBoolean();

        // The store itself is passed to each rebuilt transaction, just as newTransaction passes
        // transactionStorage.
        return new Transaction(this, storedObject.getKeyAsInt(), shop, buyerUUID, buyerName, amount, paidMoney, time, shopAction, announced);
    }
}
