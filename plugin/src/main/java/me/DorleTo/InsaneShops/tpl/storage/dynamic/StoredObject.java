package me.DorleTo.InsaneShops.tpl.storage.dynamic;

import me.DorleTo.InsaneShops.gson.JsonObject;

/**
 * A StoredObject is used to represent an object in a storage
 */

public class StoredObject {

    private String key;
    private JsonObject object;

    /**
     * Creates a new StoredObject
     * @param key an unique identifier which should have the possibility to be converted to a number
     * @param object the object that will be stored
     */

    public StoredObject(String key, JsonObject object) {
        this.key = key;
        this.object = object;
    }

    /**
     *
     * Creates a new StoredObject
     * @param integerKey an unique numeric identifier which will be converted to a string
     * @param object the object that will be stored
     */

    public StoredObject(int integerKey, JsonObject object) {
        // For example, 42 is stored as "42", which getKeyAsInt turns back into 42.
        this.key = integerKey + "";
        this.object = object;
    }

    /**
     * @return the key of this StoredObject
     */

    public String getKey() {
        return key;
    }

    /**
     * @return the key as integer. Be wary when using this. The key could be not an integer
     */

    public int getKeyAsInt() {
        // Throws NumberFormatException for a non-numeric key such as "abc"; a signed key such as
        // "-5" parses.
        return Integer.valueOf(key);
    }

    /**
     * @return the object that has been stored
     */

    public JsonObject getJsonObject() {
        return object;
    }
}
