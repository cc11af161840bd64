package me.DorleTo.InsaneShops.base.mysql.connection;

import java.sql.Connection;

import me.DorleTo.InsaneShops.base.mysql.TestedMySQLSettings;

/**
 * Source of connections for MySQLConnectionManager; callers close each connection they get.
 */
public interface ConnectionFactory {

    Connection createConnection(TestedMySQLSettings settings);

    void close();
}
