/*
 * A shop links an owner, a chest location, one item, a stock count and two prices; a null owner
 * marks an admin shop with unlimited stock and no owner balance. purchase and sell check balances,
 * stock and inventory, then change the quantity, save through the storage, move money through the
 * plugin's payment processor and record a transaction. remove deletes the shop's transactions
 * before the shop and may break its chest. Equality and hashing use only the id, which
 * ShopAppearanceManager relies on for its map keys.
 */
package me.DorleTo.InsaneShops;

import java.util.Arrays;
import java.util.UUID;

import me.DorleTo.InsaneShops.base.systemStorage.Mode;
import me.DorleTo.InsaneShops.storage.InsaneShopStorage;
import me.DorleTo.InsaneShops.tpl.Tools;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Shop {

    private InsaneShops core;
    private InsaneShopStorage storage;

    private int id;
    private UUID ownerUUID;
    private String ownerName;
    private Location loc;

    private CustomItem item;
    private int quantity;

    private long sellPrice;
    private long buyPrice;

    public Shop(InsaneShops core, InsaneShopStorage storage, int id, UUID ownerUUID, String ownerName, Location loc, CustomItem item, int quantity, long sellPrice, long buyPrice) {
        this.core = core;

        this.storage = storage;
        this.id = id;

        this.ownerUUID = ownerUUID;
        this.ownerName = ownerName;
        this.loc = loc;

        this.item = item;
        this.quantity = quantity;

        this.sellPrice = sellPrice;
        this.buyPrice = buyPrice;
    }

    public int getId() {
        return id;
    }

    public Location getLocation() {
        return loc;
    }

    public void save() {
        storage.save(this);
    }

    public void remove() {
        // Transactions with this shop's id are removed before the shop itself.
        Arrays.stream(storage.getTransactions()).filter(tx -> tx.getShopId() == id).forEach(Transaction::remove);
        storage.remove(this);

        // Break-Chests defaults to true locally; when set, the chest of a shop in a loaded world is
        // broken on the scheduler and drops like a mined block.
        core.getSystemStorage().addDefault("Break-Chests", true, Mode.LOCAL);

        if (loc.getWorld() != null && core.getSystemStorage().get("Break-Chests", Mode.LOCAL).toBoolean()) {
            core.getScheduler().run(() -> loc.getBlock().breakNaturally());
        }
    }

    /**
     * The balance check runs before the stock check: with balance 50, sellPrice 10 and buyAmount
     * 6, NO_MONEY is returned even when stock is also short.
     */
    public Outcome purchase(Player p, int buyAmount) {
        if (core.getPaymentProcessor().getBalance(p.getUniqueId()) < sellPrice * buyAmount)
            return Outcome.NO_MONEY;

        if (buyAmount > getQuantity())
            return Outcome.NO_ITEMS;

        //Add items to player inventory
        CustomItem clone = getItem().clone().amount(buyAmount);
        // addItem returns the stacks that did not fit, and their summed amounts are the leftover.
        // If 10 are bought and 3 don't fit, realBuyAmount becomes 7, and only 7 are charged, taken
        // from stock and recorded.
        int unableToBuy = p.getInventory().addItem(clone.get()).values().stream().mapToInt(ItemStack::getAmount).sum();

        // NO_SPACE is returned only when nothing fit; a partial fit still succeeds.
        if (unableToBuy == buyAmount)
            return Outcome.NO_SPACE;

        int realBuyAmount = buyAmount - unableToBuy;

        setQuantity(quantity - realBuyAmount);
        save();

        //Take money from the buyer
        core.getPaymentProcessor().deduct(p.getUniqueId(), sellPrice * realBuyAmount);

        //Give money to the seller
        if (!isAdminShop()) {
            // An admin shop has no owner to pay, so the buyer's money is only deducted.
            core.getPaymentProcessor().append(ownerUUID, sellPrice * realBuyAmount);
        }

        storage.newTransaction(this, p.getUniqueId(), p.getName(), realBuyAmount, realBuyAmount * sellPrice, TransactionType.PURCHASE);

        return Outcome.SUCCESS;
    }

    /**
     * The player sells saleAmount items to the shop at buyPrice each; the owner pays unless this
     * is an admin shop.
     */
    public Outcome sell(Player p, int saleAmount) {
        //Check if the shop owner has enough money
        if (!isAdminShop() && core.getPaymentProcessor().getBalance(getOwnerUUID()) < buyPrice * saleAmount) {
            return Outcome.NO_MONEY;
        }

        //Check if the player has the items
        if (!p.getInventory().containsAtLeast(getItem().get(), saleAmount)) return Outcome.NO_ITEMS;

        //Check if the shop can store that amount
        int maxStoreAmount = core.MAX_STORE_LIMIT.get().toInt();
        // A cap of 0 means unlimited; a cap of 64 with 60 stored rejects a sale of 5. Admin shops
        // have unlimited stock, so no cap (as SellingView shows).
        if (!isAdminShop() && maxStoreAmount != 0 && this.quantity + saleAmount > maxStoreAmount) return Outcome.NO_SPACE;

        //Add the items
        setQuantity(quantity + saleAmount);
        // Stock and balances change before the items are taken from the player; the
        // containsAtLeast check above is the only proof that the player holds them.
        save();

        //Add money to the seller
        core.getPaymentProcessor().append(p.getUniqueId(), buyPrice * saleAmount);

        //Take money from the shop
        if (!isAdminShop()){
            core.getPaymentProcessor().deduct(getOwnerUUID(), buyPrice * saleAmount);
        }

        storage.newTransaction(this, p.getUniqueId(), p.getName(), saleAmount, saleAmount * buyPrice, TransactionType.SALE);

        //Remove items from seller
        CustomItem clone = getItem().clone().amount(saleAmount);
        p.getInventory().removeItem(clone.get());

        return Outcome.SUCCESS;
    }

    public Transaction[] getTransactions() {
        return Arrays.stream(core.getTransactions()).filter(e -> e.getShopId() == id).toArray(Transaction[]::new);
    }

    public CustomItem getItem() {
        return item;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getQuantity() {
        // Admin shops report Integer.MAX_VALUE, so the NO_ITEMS check in purchase never fires for
        // them and ShopAppearance shows ∞.
        return isAdminShop() ? Integer.MAX_VALUE : quantity;
    }

    public boolean isBuying() {
        // A buy price of 0 means the shop does not buy, and isSelling treats a sell price of 0 the
        // same way.
        return buyPrice != 0;
    }

    public boolean isSelling() {
        return sellPrice != 0;
    }

    public long getBuyPrice() {
        return buyPrice;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setBuyPrice(long buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getItemName() {
        // A null or empty custom name falls back to the material's enum name formatted by Tools.
        if(item.getName() == null || item.getName().length() == 0) {
            return Tools.getEnumName(item.getBukkitMaterial());
        }

        return "§r\"" + item.getName() + "§r\"";
    }

    public boolean isAdminShop() {
        return ownerUUID == null;
    }

    /**
     * Clearing the owner makes isAdminShop true, and the stored stock is reset to 0 before saving.
     */
    public void convertToAdminShop() {
        ownerUUID = null;
        ownerName = null;
        quantity = 0;
        save();
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Shop)) return false;
        return ((Shop) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

}
