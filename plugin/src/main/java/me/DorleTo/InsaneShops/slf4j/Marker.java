/*
 * Declares a named, serializable tag that can hold references to other markers. It supports
 * adding, removing and iterating those references, and checking containment by marker or by name.
 */
package me.DorleTo.InsaneShops.slf4j;

import java.io.Serializable;
import java.util.Iterator;

public interface Marker extends Serializable {

    /**
     * Reserved marker names with wildcard meaning.
     */
    public static final String ANY_MARKER = "*";
    public static final String ANY_NON_NULL_MARKER = "+";

    public String getName();

    public void add(Marker reference);

    public boolean remove(Marker reference);

    /**
     * @deprecated Please use hasReferences() instead.
     */
    @Deprecated
    public boolean hasChildren();

    public boolean hasReferences();

    public Iterator<Marker> iterator();

    public boolean contains(Marker other);

    public boolean contains(String name);

    @Override
    public boolean equals(Object o);

    @Override
    public int hashCode();
}
