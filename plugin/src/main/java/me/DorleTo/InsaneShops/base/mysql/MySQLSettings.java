/*
 * Holds five MySQL connection values as strings; the port stays text, e.g. "3306". Setters let a
 * caller edit them before testConnection. serialize writes each field under its lower-case name,
 * and deserialize reads those same five keys back into a new instance. A round trip therefore
 * keeps every field, including null ones, which addProperty stores as JsonNull.
 */
package me.DorleTo.InsaneShops.base.mysql;

import me.DorleTo.InsaneShops.gson.JsonObject;

/**
 * Editable MySQL credentials; testConnection freezes them into TestedMySQLSettings.
 */
public class MySQLSettings {

    private String host;
    private String port;
    private String database;
    private String username;
    private String password;

    public MySQLSettings(String host, String port, String database, String username, String password) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.username = username;
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public TestedMySQLSettings testConnection() {
        return TestedMySQLSettings.test(this);
    }

    /**
     * The keys here must match the ones deserialize reads, or a saved object loses fields on
     * reload.
     */
    public JsonObject serialize() {
        JsonObject object = new JsonObject();
        object.addProperty("host", host);
        object.addProperty("port", port);
        object.addProperty("database", database);
        object.addProperty("username", username);
        object.addProperty("password", password);
        return object;
    }

    public static MySQLSettings deserialize(JsonObject object) {
        // Arguments follow the constructor order host, port, database, username, password.
        return new MySQLSettings(text(object, "host"), text(object, "port"), text(object, "database"), text(object, "username"), text(object, "password"));
    }

    // addProperty stores null as JsonNull, which reads back as null here.
    private static String text(JsonObject object, String key) {
        return object.get(key).isJsonNull() ? null : object.get(key).getAsString();
    }
}
