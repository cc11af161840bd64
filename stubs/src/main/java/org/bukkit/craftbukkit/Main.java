// Stand-in for the Bukkit server (not the real server): the console program.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

/**
 * Starts the server in the current folder ({@code --vault} adds the stand-in Vault), ticks 20
 * times a second on this thread and runs one console line per tick; {@code wait <ticks>} holds
 * the following lines back. At the end of the input the rest of the queue runs, then it stops.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), Arrays.asList(args).contains("--vault"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) lines.add(line.trim());
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime(), waiting = 0;
        while (server.isRunning()) {
            server.tick(1);
            String line = waiting > 0 ? null : lines.poll();
            if (waiting > 0) waiting--;
            else if (line != null && line.startsWith("wait ")) waiting = Long.parseLong(line.substring(5).trim());
            else if (line != null) server.execute(line);
            next += 50_000_000;
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
        }
        System.exit(0);
    }
}
