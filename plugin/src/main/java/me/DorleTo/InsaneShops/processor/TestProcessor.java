/*
 * Keeps player balances in an in-memory map that lives only as long as this object; deduct and
 * append read the current balance, then store the adjusted sum.
 */
package me.DorleTo.InsaneShops.processor;

import java.util.HashMap;
import java.util.UUID;

import me.DorleTo.InsaneShops.tpl.Tools;

public class TestProcessor implements PaymentProcessor{

    private HashMap<UUID, Long> balances = new HashMap<>();

    @Override
    public String moneyToString(long money) {
        return "§e" + Tools.getNumberString(money);
    }

    @Override
    public long getBalance(UUID player) {
        // A player with no stored entry reads as 10,000, so a first deduct of 500 stores 9,500.
        return (balances.containsKey(player) ? balances.get(player) : 10_000L);
    }

    @Override
    public void deduct(UUID player, long amount) {
        balances.put(player, getBalance(player)-amount);
    }

    @Override
    public void append(UUID player, long amount) {
        balances.put(player, getBalance(player)+amount);
    }
}
