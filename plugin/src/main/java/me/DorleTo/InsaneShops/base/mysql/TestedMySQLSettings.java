/*
 * Pairs a snapshot of MySQL settings with the result of one real connection attempt. test copies
 * the five fields, opens a JDBC connection to host:port/database with SSL off and closes it at
 * once, then records whether that worked and the driver's error message. After that the values
 * stay fixed: each setter only prints a stack trace and leaves its field unchanged.
 * toUntestedSettings gives an editable copy.
 */
package me.DorleTo.InsaneShops.base.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class TestedMySQLSettings extends MySQLSettings {

    private boolean valid;
    private String error;

    private TestedMySQLSettings(String host, String port, String database, String username, String password) {
        super(host, port, database, username, password);
        // The settings count as valid until test catches an SQLException; on success error stays
        // null.
        this.valid = true;
        this.error = null;
    }

    public static TestedMySQLSettings test(MySQLSettings settings){
        String host = settings.getHost();
        String port = settings.getPort();
        String database = settings.getDatabase();
        String username = settings.getUsername();
        String password = settings.getPassword();

        TestedMySQLSettings testedSettings = new TestedMySQLSettings(host, port, database, username, password);

        try {
            Connection connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?useSSL=false", username, password);
            connection.close();
        } catch (SQLException e) {
            // A failed attempt does not throw; callers learn of it through isValid and getError.
            testedSettings.valid = false;
            testedSettings.error = e.getMessage();
        }

        return testedSettings;
    }

    public boolean isValid(){
        return valid;
    }

    @Override
    public void setHost(String host) {
        try {
            // The exception is caught at once, so the caller sees none and the host keeps its
            // tested value.
            throw new IllegalAccessException("Tested Credentials are no longer mutable");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPort(String port) {
        try {
            throw new IllegalAccessException("Tested Credentials are no longer mutable");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDatabase(String database) {
        try {
            throw new IllegalAccessException("Tested Credentials are no longer mutable");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUsername(String username) {
        try {
            throw new IllegalAccessException("Tested Credentials are no longer mutable");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPassword(String password) {
        try {
            throw new IllegalAccessException("Tested Credentials are no longer mutable");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public TestedMySQLSettings testConnection() {
        return this;
    }

    public MySQLSettings toUntestedSettings() {
        // The round trip through serialize and deserialize builds a plain MySQLSettings whose
        // setters work again.
        return MySQLSettings.deserialize(this.serialize());
    }

    public String getError(){
        return error;
    }

}
