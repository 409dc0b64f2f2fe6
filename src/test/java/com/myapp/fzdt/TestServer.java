/*
 * Serves fixed HTML bodies from a map over HTTP for Robolectric tests, and lets them wait on the
 * main looper. The constructor binds a free port, starts serving and sets the server.base.url
 * property, which close clears again. A test therefore creates one before opening screens that
 * build URLs from that property, and closes it afterwards.
 */
package com.myapp.fzdt;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * An HTTP server on 127.0.0.1 that serves the pages put in it and 404 for any other; while it
 * runs, ServerConfig.getBaseUrl() points at it.
 */
public class TestServer implements Closeable {

    public final Map<String, String> pages = new ConcurrentHashMap<>();
    private final HttpServer server;

    public TestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path without its leading slash is the map key: a request for
            // /oil_xy.html looks up oil_xy.html.
            String page = pages.get(exchange.getRequestURI().getPath().substring(1));
            byte[] body = (page == null ? "" : page).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // A length of -1 means no body follows. It is used whenever the body is empty, so it
            // covers a 404 and a page stored as an empty string alike.
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("server.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Runs the main looper until condition holds, for five seconds at most.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give the five seconds. The loop returns early once the condition
        // holds, and returns silently when time runs out, so callers assert afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("server.base.url");
    }
}
