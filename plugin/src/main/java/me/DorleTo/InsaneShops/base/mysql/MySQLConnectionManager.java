/*
 * Holds one tested set of MySQL settings and a ConnectionFactory, starting with a Hikari-backed
 * one. getConnection asks the current factory for a connection built from those settings. Both
 * close and swapConnectionFactory close the current factory.
 */
package me.DorleTo.InsaneShops.base.mysql;

import java.sql.Connection;

import me.DorleTo.InsaneShops.base.mysql.connection.ConnectionFactory;
import me.DorleTo.InsaneShops.base.mysql.connection.HikariConnectionFactory;

public class MySQLConnectionManager {

    private TestedMySQLSettings testedMySQLSettings;
    private ConnectionFactory factory;


    public MySQLConnectionManager(TestedMySQLSettings testedMySQLSettings){
        this.testedMySQLSettings = testedMySQLSettings;
        this.factory = new HikariConnectionFactory();
    }

    public void swapConnectionFactory(ConnectionFactory factory){
        // The outgoing factory is closed before it is replaced, so only the new one stays open.
        this.factory.close();
        this.factory = factory;
    }

    public TestedMySQLSettings getMySQLSettings() {
        return testedMySQLSettings;
    }

    public Connection getConnection(){
        return factory.createConnection(testedMySQLSettings);
    }

    public void close() {
        this.factory.close();
    }
}
