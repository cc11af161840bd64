package me.DorleTo.InsaneShops.tpl.storage.processors;

import me.DorleTo.InsaneShops.base.mysql.MySQLConnectionManager;

/**
 * Runs update statements for a MySQL storage and calls onChange after each one.
 */
public abstract class MySQLProcessor {

    protected MySQLConnectionManager connectionManager;
    protected Runnable onChange;

    public void init(MySQLConnectionManager connectionManager, Runnable onChange) {
        this.connectionManager = connectionManager;
        this.onChange = onChange;
    }

    public abstract void update(String sql);
}
