/*
 * Converts shops to and from JSON records for the generic dynamic store. serialize writes the
 * owner fields only when they are set, and it leaves out quantity for admin shops. deserialize
 * reverses this and fills defaults for missing optional keys. It also swaps an unreadable item for
 * stone, so one bad record does not stop the shop from loading.
 */
package me.DorleTo.InsaneShops.storage;

import java.util.UUID;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.CacheRefresher;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.DynamicStorage;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.StorageImplementation;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.StoredObject;
import me.DorleTo.InsaneShops.tpl.utils.LocationUtils;

import org.bukkit.Location;

public class ShopStorage extends DynamicStorage<Shop> {
    private InsaneShops plugin;
    /**
     * The facade that is handed to every shop rebuilt in deserialize.
     */
    private InsaneShopStorage storage;

    public ShopStorage(InsaneShops plugin, StorageImplementation implementation, CacheRefresher refresher, InsaneShopStorage storage) {
        super(plugin, implementation, refresher);
        this.plugin = plugin;
        this.storage = storage;
    }

    @Override
    protected StoredObject serialize(Shop shop) {
        JsonObject object = new JsonObject();
        // Null owner fields are left out rather than written as JSON null; on load, a missing key
        // reads back as null.
        if (shop.getOwnerUUID() != null) {
            object.addProperty("ownerUUID", shop.getOwnerUUID().toString());
        }
        if (shop.getOwnerName() != null) {
            object.addProperty("ownerName", shop.getOwnerName());
        }
        object.addProperty("location", LocationUtils.serialize(shop.getLocation()));
        object.add("item", shop.getItem().serialize());
        // A missing quantity key is what marks an admin shop on load, where it becomes
        // Integer.MAX_VALUE.
        if (!shop.isAdminShop()) {
            object.addProperty("quantity", shop.getQuantity());
        }
        // The "price" key holds the sell price, while the buy price is stored under its own key.
        object.addProperty("price", shop.getSellPrice());
        object.addProperty("buyPrice", shop.getBuyPrice());
        return new StoredObject(shop.getId(), object);
    }

    @Override
    protected Shop deserialize(StoredObject object) {
        JsonObject jsonObject = object.getJsonObject();

        // UUID.fromString throws on a malformed string, and unlike the item, that exception is not
        // caught here.
        UUID uuid = jsonObject.has("ownerUUID") ?
                UUID.fromString(jsonObject.get("ownerUUID").getAsString())
                : null;

        String ownerName = jsonObject.has("ownerName") ?
                jsonObject.get("ownerName").getAsString()
                : null;

        // The location and price keys are required: Gson's get returns null for a missing key, so
        // the next call throws.
        Location location = LocationUtils.deserialize(jsonObject.get("location").getAsString());

        CustomItem item;

        // Any exception while rebuilding the item is caught and logged along with the owner name
        // and the raw item JSON. The shop is then kept with a stone item instead of being dropped.
        try {
            item = CustomItem.deserialize(jsonObject.getAsJsonObject("item"));
        } catch (Exception e) {

            // ownerName can be null here, in which case the message shows "null".
            plugin.log("§cCould not identify item from a shop owned by " + ownerName + ":");
            plugin.log("§cError: " + e.getMessage());
            plugin.log("§cItem: " + jsonObject.getAsJsonObject("item").toString());
            plugin.log("§cTrace:");

            e.printStackTrace();

            item = new CustomItem(XMaterial.STONE);
        }

        // Admin shops store no quantity and are treated as unlimited
        int quantity = jsonObject.has("quantity")
                ? jsonObject.get("quantity").getAsInt()
                : Integer.MAX_VALUE;

        long price = jsonObject.get("price").getAsLong();

        // Records without buyPrice load with 0L.
        long buyPrice = jsonObject.has("buyPrice")
                ? jsonObject.get("buyPrice").getAsLong()
                : 0L;

        return new Shop(plugin, storage, object.getKeyAsInt(), uuid, ownerName, location, item, quantity, price, buyPrice);
    }
}
