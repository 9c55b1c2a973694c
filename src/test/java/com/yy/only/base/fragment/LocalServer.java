/*
 * Runs an in-process HTTP server that answers from a map of canned bodies keyed by path suffix,
 * and records the last body and raw query seen for each path. The constructor starts the server
 * and points the JVM's http proxy properties at it; stop undoes both. Each instance must therefore
 * be stopped before another test sets those properties. await is the polling helper that waits for
 * asynchronous app work while draining the main looper.
 */
package com.yy.only.base.fragment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Answers the app's requests in the tests. The app keeps its placeholder URLs; the JVM's http
 * proxy setting sends them here, so a request names its host and path in full.
 */
public final class LocalServer {
    /** Answers by path suffix ("getThemeList.do", "/theme.zip"); unknown paths get {"code":0}. */
    public final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    /**
     * Keyed by the exact request path, so a later request to the same path overwrites the entry.
     */
    public final Map<String, String> lastBodies = new ConcurrentHashMap<>();
    /**
     * Holds the raw query, or the string "null" when the request had none, because String.valueOf
     * turns a null query into that text.
     */
    public final Map<String, String> lastQueries = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Reads the whole request body before answering. Decoding it as ISO-8859-1 maps each byte to
     * one char, so binary uploads keep every byte.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        lastBodies.put(path, body.toString("ISO-8859-1"));
        lastQueries.put(path, String.valueOf(exchange.getRequestURI().getRawQuery()));
        byte[] out = "{\"code\":0,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
        // Every matching suffix is checked, and the last match in iteration order wins.
        // ConcurrentHashMap has no fixed order, so two keys that both match one path give no
        // predictable choice. For example, /resourcePackage/getThemeList.do matches the key
        // "ThemeList.do".
        for (Map.Entry<String, byte[]> e : answers.entrySet()) {
            if (path.endsWith(e.getKey())) out = e.getValue();
        }
        // Always 200 with a known length, even for unknown paths, so callers never get an HTTP
        // error status from this server.
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /**
     * Can be called while the server runs because the map is concurrent. A new answer replaces any
     * earlier one with the same suffix.
     */
    public void put(String pathSuffix, String json) {
        answers.put(pathSuffix, json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Clears the proxy properties so that later tests are not routed to the closed port.
     */
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the condition holds; the app's network threads post back to it. */
    public static void await(BooleanSupplier condition) {
        // Deadline of 20 s. A condition that never holds throws after about 20 s of 50 ms looper
        // runs, each followed by a 20 ms sleep.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advances the main looper's clock by 50 ms and runs the tasks due by then. The sleep
            // after it gives background network threads time to progress.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
