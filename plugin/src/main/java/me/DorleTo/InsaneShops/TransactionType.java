/*
 * Two kinds of transaction: isPurchased is true only for PURCHASE, and isSold is always its
 * opposite.
 */
package me.DorleTo.InsaneShops;

public enum TransactionType {
    PURCHASE(true),
    SALE(false);

    private boolean purchased;

    TransactionType(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isSold() {
        return !purchased;
    }
}
