package me.DorleTo.InsaneShops.tpl.storage.dynamic;

import java.util.HashMap;

import me.DorleTo.InsaneShops.gson.JsonObject;

/**
 * The implementation for a DynamicStorage.
 */

public interface StorageImplementation {

    /**
     * get the JsonObjects stored
     * @return a hashmap with all the json objects
     */

    HashMap<String, JsonObject> get();

    /**
     * inserts a stringifyied JSON data
     * @param jsonObject
     */

    void save(String key, JsonObject jsonObject);

    /**
     * callback should be executed when file has changed
     * @param callback
     */

    void init(Runnable callback);

    /**
     * Deletes a certain string from the storage.
     * @param key the key to remove
     */

    void deleteByKey(String key);

}
