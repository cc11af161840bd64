package me.DorleTo.InsaneShops.tpl.storage.dynamic.implementations;

import java.util.HashMap;

import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.StorageImplementation;

/**
 * This is a default implementation temporaryMemory which can be used in your DynamicStorage.
 */

public class TemporaryMemory implements StorageImplementation {

    private final HashMap<String, JsonObject> map = new HashMap<>();

    private Runnable callback;

    /**
     * Creates a new TemporaryMemory for your DynamicStorage. It will save all the json objects in this HashMap
     * @param map all entries which will be loaded at the start of the program
     */

    public TemporaryMemory(HashMap<String, JsonObject> map) {
        // Entries are copied into a map owned here, so later changes to the passed map do not
        // reach the storage.
        this.map.putAll(map);
    }

    @Override
    public void init(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void deleteByKey(String key) {
        synchronized (map) {
            map.remove(key);

            // The callback is null until init, so writes made before it send no signal.
            if(callback != null)
                callback.run();
        }
    }

    @Override
    public void save(String key, JsonObject jsonObject) {
        synchronized (map) {
            map.put(key, jsonObject);

            if(callback != null)
                callback.run();
        }
    }

    @Override
    public HashMap<String, JsonObject> get() {
        HashMap<String, JsonObject> map;

        synchronized (this.map) {
            // Callers get a copy of the map that they can change, but the JsonObject values are
            // the same instances.
            map = new HashMap<>(this.map);
        }

        return map;
    }

}
