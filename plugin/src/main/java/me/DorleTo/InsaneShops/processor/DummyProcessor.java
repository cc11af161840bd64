/*
 * Implements the payment contract as a no-op: every amount formats to one fixed string, every
 * balance reads zero, and deduct and append change nothing.
 */
package me.DorleTo.InsaneShops.processor;

import java.util.UUID;

public class DummyProcessor implements PaymentProcessor{

    @Override
    public String moneyToString(long money) {
        return "§cn.A";
    }

    @Override
    public long getBalance(UUID owner) {
        return 0;
    }

    @Override
    public void deduct(UUID player, long amount) {

    }

    @Override
    public void append(UUID player, long amount) {

    }
}
