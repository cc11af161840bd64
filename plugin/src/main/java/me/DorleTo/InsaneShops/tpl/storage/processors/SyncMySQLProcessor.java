package me.DorleTo.InsaneShops.tpl.storage.processors;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Runs each update on the calling thread, then onChange (also after a failed update).
 */
public class SyncMySQLProcessor extends MySQLProcessor {

    @Override
    public void update(String sql) {
        try (Connection con = connectionManager.getConnection();
             PreparedStatement statement = con.prepareStatement(sql)) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        onChange.run();
    }
}
