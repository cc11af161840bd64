/*
 * Result of a shop purchase or sale, or why it failed.
 */
package me.DorleTo.InsaneShops;

public enum Outcome {

    SUCCESS, NO_MONEY, NO_ITEMS, NO_SPACE

}
