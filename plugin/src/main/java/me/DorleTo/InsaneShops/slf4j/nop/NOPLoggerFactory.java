/*
 * Hands back the single shared NOPLogger.NOP_LOGGER for every call, whatever name is passed.
 */
package me.DorleTo.InsaneShops.slf4j.nop;

import me.DorleTo.InsaneShops.slf4j.ILoggerFactory;
import me.DorleTo.InsaneShops.slf4j.Logger;
import me.DorleTo.InsaneShops.slf4j.helpers.NOPLogger;

public class NOPLoggerFactory implements ILoggerFactory {

    @Override
    public Logger getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }
}
