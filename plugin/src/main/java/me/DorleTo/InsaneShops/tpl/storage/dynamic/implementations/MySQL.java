package me.DorleTo.InsaneShops.tpl.storage.dynamic.implementations;

import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.regex.Pattern;

import me.DorleTo.InsaneShops.base.mysql.MySQLConnectionManager;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.gson.JsonParser;
import me.DorleTo.InsaneShops.gson.JsonSyntaxException;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.StorageImplementation;
import me.DorleTo.InsaneShops.tpl.storage.processors.MySQLProcessor;
import me.DorleTo.InsaneShops.tpl.storage.processors.SyncMySQLProcessor;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/***
 * This is a default implementation mysql which can be used in your DynamicStorage.
 */

public class MySQL implements StorageImplementation {

    /**
     * Matches a value made only of hex digits; such blobs are decoded from hex before parsing.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("^\\p{XDigit}+$");

    private String tableName;
    private MySQLConnectionManager connectionManager;

    private MySQLProcessor mySQLProcessor;
    private SyncMySQLProcessor syncProcessor;

    /**
     * Creates a new MySQL implementation for your DynamicStorage. E.g. bungee network compatible
     * @param tableName
     * @param connectionManager the manager which gives you access to a MySQL connection
     */

    public MySQL(String tableName, MySQLConnectionManager connectionManager) {
        // With this constructor both processors are synchronous.
        this(tableName, connectionManager, new SyncMySQLProcessor());
    }

    /**
     * Creates a new MySQL implementation for your DynamicStorage. E.g. bungee network compatible
     * @param tableName
     * @param connectionManager the manager which gives you access to a MySQL connection
     * @param mySQLProcessor the processor which gives you access to a MySQL
     */

    public MySQL(String tableName, MySQLConnectionManager connectionManager, MySQLProcessor mySQLProcessor) {
        this.tableName = tableName;
        this.connectionManager = connectionManager;
        this.mySQLProcessor = mySQLProcessor;
        // A separate synchronous processor makes table creation finish inside init, whichever
        // processor handles the other queries.
        this.syncProcessor = new SyncMySQLProcessor();
    }

    @Override
    public void init(Runnable runnable) {
        mySQLProcessor.init(connectionManager, runnable);
        syncProcessor.init(connectionManager, runnable);

        // The key column holds at most 64 characters and has no unique constraint; MEDIUMBLOB
        // holds up to 16,777,215 bytes.
        syncProcessor.update("CREATE TABLE IF NOT EXISTS `" + tableName + "` ( " +
                "`key` VARCHAR(64), " +
                "`value` MEDIUMBLOB);");
    }

    @Override
    public void deleteByKey(String key) {
        // The key is written as a hex literal, so quotes or backslashes in it cannot end the
        // string.
        mySQLProcessor.update("DELETE FROM " + tableName + " WHERE `key`=" + hexLiteral(key) + ";");
    }

    @Override
    public void save(String key, JsonObject jsonObject) {
        // With no unique key in the table, save deletes first to keep a single row per key.
        deleteByKey(key);
        mySQLProcessor.update("INSERT INTO " + tableName + " (`key`, `value`) VALUES (" + hexLiteral(key) + ", " + hexLiteral(jsonObject.toString()) + ");");
    }

    // Writes the UTF-8 bytes of a value as a MySQL hexadecimal literal, which consists of hex digits only
    private static String hexLiteral(String value) {
        // A null value is written as the text "null", which gives X'6e756c6c'.
        String text = value == null ? "null" : value;

        // For example, "ab" becomes X'6162'.
        return "X'" + Hex.encodeHexString(text.getBytes(StandardCharsets.UTF_8)) + "'";
    }

    @Override
    public HashMap<String, JsonObject> get() {
        HashMap<String, JsonObject> map = new HashMap<>();
        JsonParser parser = new JsonParser();

        String query = "SELECT * FROM " + tableName + ";";

        try (Connection con = connectionManager.getConnection();
             PreparedStatement statement = con.prepareStatement(query);
             ResultSet rs = statement.executeQuery()) {

            while (rs.next()) {
                String key = rs.getString("key");

                String json = getBlobAsString(rs.getBlob("value"));

                // JSON text starts with '{' and never matches, so only hex-encoded rows are
                // decoded back to UTF-8 text here.
                if(HEX_PATTERN.matcher(json).matches()) {
                    try {
                        json = new String(Hex.decodeHex(json), StandardCharsets.UTF_8);
                    } catch (DecoderException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    map.put(key, (JsonObject) parser.parse(json));
                }catch (JsonSyntaxException e) {
                    // A row whose value is not valid JSON is deleted from the table during the
                    // read.
                    deleteByKey(key);
                }
            }
        } catch (SQLException e) {
            System.err.println("SQL Query: " + query);
            e.printStackTrace();
        }

        return map;
    }

    private String getBlobAsString(Blob blob)  {
        try {
            // Blob positions start at 1; the bytes are the UTF-8 that hexLiteral wrote.
            return new String(blob.getBytes(1, (int) blob.length()), StandardCharsets.UTF_8);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

}
