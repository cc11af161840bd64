/*
 * Runs the plug-in against a MariaDB server on localhost:3306, where database, user and password
 * are all "insaneshops". Every test drops the plug-in's tables before and after it runs. One test
 * checks that shops, transactions and settings go into tables instead of local files. Another
 * checks that an unreachable port stops loading. The last uses the MySQL storage class directly to
 * check escaping and one row per key.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import me.DorleTo.InsaneShops.base.mysql.MySQLConnectionManager;
import me.DorleTo.InsaneShops.base.mysql.MySQLSettings;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.gson.JsonParser;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.implementations.MySQL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Shops, transactions and global settings in MariaDB tables; an unreachable server stops loading. */
class MySQLTest extends ServerTest {

    private static final String DB = "insaneshops";

    /**
     * Returns the first column of the first row. Updates, where execute gives false, and empty
     * results return null.
     */
    private static String sql(String query) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + DB, DB, DB);
             Statement st = con.createStatement()) {
            if (!st.execute(query)) return null;
            ResultSet rs = st.getResultSet();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @BeforeEach
    @AfterEach
    void dropTables() throws Exception {
        // The test's own InsaneShops_Rule table is dropped too, so each test starts on empty
        // tables and leaves none behind.
        sql("DROP TABLE IF EXISTS InsaneShops_Shops, InsaneShops_Transactions, InsaneShops_Settings, InsaneShops_Rule");
    }

    /** Restarts on fresh tables with MySQL.yml naming the port; returns what the start printed. */
    private String startWith(String port) throws Exception {
        // The server stops before the tables are dropped and MySQL.yml is rewritten, so the next
        // start connects with the new port.
        server.stop();
        dropTables();
        Files.writeString(new File(folder, "plugins/InsaneShops/MySQL.yml").toPath(), "Host: localhost\nPort: " + port
                + "\nDatabase: " + DB + "\nUsername: " + DB + "\nPassword: " + DB + "\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Start messages are printed to standard output. They are captured here and the stream is
        // restored in finally, even if start throws.
        System.setOut(new PrintStream(printed, true));
        try {
            start();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void shopsTransactionsAndSettingsLiveInTheTables() throws Exception {
        startWith("3306");
        run("join alice op", "join bob", "give alice DIAMOND 5");
        createShop("alice", 0, 2);
        // Bob buys through slot 40, and alice's clicks 25, 4 and 20 switch the language, giving
        // one row in each of the three tables.
        run("money bob 100", "right bob 0 64 2", "wait 2", "click bob 40",
                "cmd alice insaneshops", "wait 2", "click alice 25", "wait 2", "click alice 4", "wait 2", "click alice 20");
        assertEquals("1", sql("SELECT COUNT(*) FROM InsaneShops_Shops"));
        assertEquals("1", sql("SELECT COUNT(*) FROM InsaneShops_Transactions"));
        // A global setting is stored as a JSON object under the key "value".
        assertEquals("{\"value\":\"German\"}", sql("SELECT value FROM InsaneShops_Settings WHERE `key`='Language'"));
        // With MySQL active, no local Shops.dat is written.
        assertFalse(new File(folder, "plugins/InsaneShops/Shops.dat").exists());

        // Removed by another server: read again when a player logs in.
        sql("DELETE FROM InsaneShops_Shops");
        // Carol's login makes the plug-in read the table again, so the row deleted outside the
        // plug-in disappears from the list.
        run("close alice", "join carol", "wait 2");
        assertFalse(run("cmd alice shops", "wait 2", "show alice").contains("DIAMOND"));
    }

    @Test
    void anUnreachableServerStopsLoading() throws Exception {
        // Nothing listens on port 1, so the driver reports a communications link failure and the
        // plug-in never reports a successful load.
        String printed = startWith("1");
        assertTrue(printed.contains("Plugin will stop loading because the MySQL is not available:")
                && printed.contains("Communications link failure"), printed);
        assertFalse(printed.contains("Successfully loaded"), printed);
        // Stopping prints no error because nothing was enabled.
        assertFalse(run("stop").contains("Error"), "nothing to disable");
    }

    /** The implementation reads back what it wrote (quotes, non-ASCII) and keeps one row per key (own table). */
    @Test
    void mySQLReplacesAKey() throws Exception {
        // The connection settings pass testConnection before the manager gets them, and the
        // manager is closed in finally.
        MySQLConnectionManager manager = new MySQLConnectionManager(new MySQLSettings("localhost", "3306", DB, DB, DB).testConnection());
        try {
            MySQL table = new MySQL("InsaneShops_Rule", manager);
            table.init(() -> {});
            table.save("it's", (JsonObject) JsonParser.parseString("{\"text\":\"first\"}"));
            JsonObject second = (JsonObject) JsonParser.parseString("{\"text\":\"Grüße 'x' \\\\ \\\"y\\\"\"}");
            // The same key is saved twice. One row must remain, holding the second value, with its
            // quotes, backslash and non-ASCII text read back unchanged.
            table.save("it's", second);
            assertEquals(Map.of("it's", second), table.get());
            assertEquals("1", sql("SELECT COUNT(*) FROM InsaneShops_Rule"));
        } finally {
            manager.close();
        }
    }
}
