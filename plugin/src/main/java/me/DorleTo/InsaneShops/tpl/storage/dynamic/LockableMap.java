/*
 * Extends HashMap so it can be passed wherever a map is expected, while lock and unlock toggle a
 * flag that put, putAll, remove and clear check before they write.
 */
package me.DorleTo.InsaneShops.tpl.storage.dynamic;

import java.util.HashMap;
import java.util.Map;

/**
 * A HashMap whose writes throw IllegalStateException while it is locked. It starts unlocked.
 */
public class LockableMap<K, V> extends HashMap<K, V> {

    private boolean locked;

    /**
     * Starts as a copy of the given entries.
     */
    public LockableMap(Map<? extends K, ? extends V> map) {
        super(map);
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    private void checkUnlocked() {
        if (locked)
            throw new IllegalStateException("Map is locked");
    }

    @Override
    public V put(K key, V value) {
        // The check runs before the write, so a locked map throws without being changed.
        checkUnlocked();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        checkUnlocked();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        checkUnlocked();
        return super.remove(key);
    }

    @Override
    public void clear() {
        checkUnlocked();
        super.clear();
    }
}
