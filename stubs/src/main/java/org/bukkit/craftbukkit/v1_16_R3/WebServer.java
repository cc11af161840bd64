// Stand-in for the remote web services (not the real server): serves the classpath files under web/ over HTTP.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers GET requests with the resource {@code web/<path>}; proxied requests (absolute URI in the
 * request line) use the URI's path, so any host reached through the JVM's HTTP proxy lands here.
 */
public class WebServer {

    private final HttpServer http;
    private final java.util.List<String> ownProperties = new java.util.ArrayList<>();

    public WebServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        String base = "http://127.0.0.1:" + getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        // Addresses set before the start (e.g. an unreachable one) are kept; those set here go at stop.
        for (String property : new String[]{"tpl.translations.base", "tpl.updates.base"})
            if (System.getProperty(property) == null) {
                System.setProperty(property, base);
                ownProperties.add(property);
            }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange; InputStream in = WebServer.class.getClassLoader().getResourceAsStream("web" + path)) {
            if (in == null || path.endsWith("/")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = in.readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        ownProperties.forEach(System::clearProperty);
    }
}
