package me.DorleTo.InsaneShops.tpl.storage.dynamic;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import me.DorleTo.InsaneShops.base.TechPlugin;

/**
 * <p>
 * When using a DynamicStorage, you can make it so that the developer has OOP based objects and you auto-serialize and deserialize them.
 */

public abstract class DynamicStorage<OBJ> {

    private StorageImplementation implementation;

    private volatile LockableMap<String, OBJ> cache;

    /**
     * Creates a new DynamicStorage
     * @param implementation storage implementation e.g. file, sql, etc
     * @param cacheRefresher this refresher will be used to know if other people changed something. It will be refreshed if someone changes this DynamicStorage
     */

    public DynamicStorage(TechPlugin plugin, StorageImplementation implementation, CacheRefresher cacheRefresher) {
        // The reload is handed to the async scheduler, so refresh() only queues work and never
        // blocks the thread that signalled.
        cacheRefresher.addTask(() -> plugin.getScheduler().runAsync(() -> reloadCache()));

        this.implementation = implementation;
        // Every save or delete in the implementation calls back here, which signals the refresher
        // so other holders reload from storage.
        this.implementation.init(() -> cacheRefresher.sendRefreshSignal());
    }

    private synchronized void reloadCache() {
        // Builds a new map and replaces the field rather than editing it; deserialize must not
        // return null, since Collectors.toMap rejects null values. Synchronized with save and
        // delete, so an async reload neither swaps the map during their put nor replaces a newer
        // save with an older read.
        cache = new LockableMap<>(implementation.get().entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> deserialize(new StoredObject(entry.getKey(), entry.getValue())))));
        cache.lock();
    }

    /**
     * Serializes an object to JSON. This JSON will be saved in the storage.
     * @param object you will receive an object you can serialize and return the json as a string with an random unique string which will identify it
     * @return the object serialized to json
     */

    protected abstract StoredObject serialize(OBJ object);

    /**
     * Deserializes the json with the GSON library to any object you want.
     * @param storedObject json to serialize. you can know here the key of the entry
     * @return the requested object
     */

    protected abstract OBJ deserialize(StoredObject storedObject);

    /**
     * This returns all the entries in the storage converted to OBJ
     * @return a Collection of all the entries.
     */

    public Collection<OBJ> get() {
        // The cache is loaded lazily on first access when no refresh has filled it yet.
        if(cache == null)
            reloadCache();

        return cache.values();
    }

    /**
     * Saves the passed on OBJ to the storage. You have to make sure to get an uinque string everytime to avoid collisions.
     * @param object the object to save
     */

    public synchronized void save(OBJ object) {
        if(cache == null)
            reloadCache();

        StoredObject storedObject = serialize(object);

        // The map is locked after every change and unlocked only around this single put.
        cache.unlock();
        cache.put(storedObject.getKey(), object);
        cache.lock();

        // The cache is updated before the storage write, so local readers see the object before
        // the refresh triggered by the write runs.
        implementation.save(storedObject.getKey(), storedObject.getJsonObject());
    }

    /**
     * Removes a passed on OBJ from the storage.
     * @param object the object to remove
     */

    public synchronized void delete(OBJ object) {
        if(cache == null)
            reloadCache();

        StoredObject serialized = serialize(object);

        cache.unlock();
        cache.remove(serialized.getKey());
        cache.lock();

        implementation.deleteByKey(serialized.getKey());
    }

    /**
     * If you are saving all the ids as a number you can use this function to dynamically get a next numeric id
     * @return the next numeric id e.g. the highest id +1
     */

    public int getNextNumericId() {
        // Every key must parse as an int or this throws; empty storage yields 1, and keys 3 and 7
        // yield 8.
        return get().stream().mapToInt((obj) -> serialize(obj).getKeyAsInt()).max().orElse(0) + 1;
    }

}
