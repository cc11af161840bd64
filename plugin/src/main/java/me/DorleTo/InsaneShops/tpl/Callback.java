/*
 * A single-method interface for handing one result of type T to a lambda.
 */
package me.DorleTo.InsaneShops.tpl;

public interface Callback<T> {
    void run(T result);
}
