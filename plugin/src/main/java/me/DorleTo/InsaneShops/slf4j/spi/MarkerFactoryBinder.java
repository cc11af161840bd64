/*
 * Declares a source for the marker factory plus a string naming its class.
 */
package me.DorleTo.InsaneShops.slf4j.spi;

import me.DorleTo.InsaneShops.slf4j.IMarkerFactory;

public interface MarkerFactoryBinder {
    IMarkerFactory getMarkerFactory();

    String getMarkerFactoryClassStr();
}
