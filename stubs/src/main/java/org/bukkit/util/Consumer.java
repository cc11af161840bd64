// Stand-in for the Bukkit API (not the real server): a callback that takes one value.
package org.bukkit.util;

public interface Consumer<T> {

    void accept(T t);
}
