/*
 * Pools connections with HikariCP, using the URL and credentials of the first settings passed in.
 * Both methods are synchronized, so a close cannot interleave with pool creation.
 */
package me.DorleTo.InsaneShops.base.mysql.connection;

import java.sql.Connection;
import java.sql.SQLException;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import me.DorleTo.InsaneShops.base.mysql.TestedMySQLSettings;

/**
 * Pools connections with HikariCP. The pool is created on first use for the settings given then.
 */
public class HikariConnectionFactory implements ConnectionFactory {

    private HikariDataSource dataSource;

    @Override
    public synchronized Connection createConnection(TestedMySQLSettings settings) {
        // Only the first call builds the pool; settings passed to later calls are ignored.
        if (dataSource == null) {
            HikariConfig config = new HikariConfig();
            config.setJdbcUrl("jdbc:mysql://" + settings.getHost() + ":" + settings.getPort() + "/" + settings.getDatabase() + "?useSSL=false");
            config.setUsername(settings.getUsername());
            config.setPassword(settings.getPassword());
            dataSource = new HikariDataSource(config);
        }

        try {
            return dataSource.getConnection();
        } catch (SQLException e) {
            // Wrapping keeps SQLException out of the interface's signature.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void close() {
        // With no pool created yet there is nothing to close.
        if (dataSource != null)
            dataSource.close();
    }
}
