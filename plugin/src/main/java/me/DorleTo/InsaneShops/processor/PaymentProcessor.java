/*
 * Defines the money operations shops need: formatting amounts, reading balances, and moving money
 * by player id.
 */
package me.DorleTo.InsaneShops.processor;

import java.util.UUID;

public interface PaymentProcessor {

    String moneyToString(long money);

    long getBalance(UUID owner);

    void deduct(UUID player, long amount);

    void append(UUID player, long amount);

}
