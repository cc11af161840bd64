package me.DorleTo.InsaneShops.base.systemStorage;

/**
 * One setting bound to its key and mode; every get reads the storage again.
 */
public class SystemField {

    private SystemStorage storage;
    private String key;
    private Mode mode;

    SystemField(SystemStorage storage, String key, Mode mode) {
        this.storage = storage;
        this.key = key;
        this.mode = mode;
    }

    public SystemValue get() {
        return storage.get(key, mode);
    }

    public void set(Object value) {
        storage.set(key, value, mode);
    }
}
