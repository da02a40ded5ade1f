package com.raldenex;

import com.raldenex.server.StubServer;

/** Starts the server stand-in once per test run and points the app's server setting at it. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("raldenex.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }
}
