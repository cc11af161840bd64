package me.DorleTo.InsaneShops.base.systemStorage;

/**
 * A stored setting value (null when absent) with conversions for the callers.
 */
public class SystemValue {

    private Object value;

    public SystemValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Numbers give their int value; anything else is parsed from its text, e.g. "12" gives 12.
     */
    public int toInt() {
        if (value instanceof Number)
            return ((Number) value).intValue();

        return Integer.parseInt(toString().trim());
    }

    public boolean toBoolean() {
        if (value instanceof Boolean)
            return (Boolean) value;

        return Boolean.parseBoolean(toString().trim());
    }
}
