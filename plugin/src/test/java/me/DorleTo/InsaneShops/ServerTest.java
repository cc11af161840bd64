package me.DorleTo.InsaneShops;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder with the plug-in enabled through its real start
 * (plugin.yml, SpigotLoader, InsaneShops), and stops it after each test.
 */
public abstract class ServerTest {

    @TempDir
    protected File folder;

    protected CraftServer server;

    /** With the stand-in Vault and its economy; override to run without. */
    protected boolean vault() {
        return true;
    }

    @BeforeEach
    public void startServer() throws Exception {
        start();
    }

    @AfterEach
    public void stopServer() {
        if (server != null && server.isRunning()) server.stop();
    }

    protected void start() throws Exception {
        server = CraftServer.startForTest(folder, vault());
        server.tick(2);
    }

    protected void restart() throws Exception {
        server.stop();
        start();
    }

    /** Runs console lines and returns what they printed. */
    protected String run(String... lines) {
        return Arrays.stream(lines).map(server::execute).collect(Collectors.joining());
    }

    protected Player player(String name) {
        return Bukkit.getPlayerExact(name);
    }

    /** The running InsaneShops, found among the listeners of its own update event. */
    protected InsaneShops plugin() {
        return Arrays.stream(UpdateEvent.getHandlerList().getRegisteredListeners())
                .map(listener -> listener.getListener())
                .filter(listener -> listener instanceof InsaneShops)
                .map(listener -> (InsaneShops) listener)
                .findFirst().orElseThrow();
    }

    /**
     * Lets the player create a shop of the held items on a new chest at x 64 z: sneak, left click,
     * Continue, confirm the default price of 10.
     */
    protected String createShop(String player, int x, int z) {
        return run("setblock " + x + " 64 " + z + " CHEST", "sneak " + player + " on",
                "left " + player + " " + x + " 64 " + z, "wait 2", "click " + player + " 31", "wait 2",
                "click " + player + " 31", "wait 2", "sneak " + player + " off");
    }
}
