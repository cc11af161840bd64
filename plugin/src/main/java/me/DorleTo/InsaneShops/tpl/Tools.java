/*
 * Static text helpers for colour codes, enum names, grouped numbers, durations and camel-case
 * splitting.
 */
package me.DorleTo.InsaneShops.tpl;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

public class Tools {

    /**
     * Seconds per day, hour, minute and second, largest first; each index pairs with TIME_NAMES.
     */
    private static final long[] TIME_UNITS = {86400, 3600, 60, 1};
    private static final String[] TIME_NAMES = {"day", "hour", "minute", "second"};

    /**
     * Turns {@code &} colour codes into § codes.
     */
    public static String c(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * DIAMOND_SWORD gives "Diamond Sword".
     */
    public static String getEnumName(Enum<?> e) {
        return Arrays.stream(e.name().split("_"))
                .map(word -> word.charAt(0) + word.substring(1).toLowerCase())
                .collect(Collectors.joining(" "));
    }

    /**
     * 1000 gives "1,000".
     */
    public static String getNumberString(long number) {
        // Locale.ENGLISH fixes the grouping separator as a comma whatever the server's locale.
        return String.format(Locale.ENGLISH, "%,d", number);
    }

    /**
     * The duration in its largest whole unit, e.g. "5 seconds", "3 minutes" or "1 day".
     */
    public static String getTimeString(long time, TimeUnit unit) {
        long seconds = unit.toSeconds(time);
        // 7200 seconds skip "day" and stop at hour, giving "2 hours". 0 seconds fall through to
        // the last index, giving "0 seconds".
        int i = 0;
        while (i < TIME_UNITS.length - 1 && seconds < TIME_UNITS[i]) i++;

        // Integer division truncates, so 90 seconds give "1 minute".
        long amount = seconds / TIME_UNITS[i];
        return amount + " " + TIME_NAMES[i] + (amount == 1 ? "" : "s");
    }

    /**
     * "InsaneShops" gives {"Insane", "Shops"}.
     */
    public static String[] splitCamelCase(String text) {
        // A split happens only where a lower-case letter meets an upper-case one, so "HTTPServer"
        // stays whole.
        return text.split("(?<=[a-z])(?=[A-Z])");
    }
}
