package com.raldenex;

import com.raldenex.server.StubServer;

/**
 * Starts the server stand-in once per test run and points the app's server setting at it; each later
 * call (one per test class) sets its state back to the seed, so test classes do not see each other's data.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        } else {
            server.reset();
        }
        // a second Robolectric sandbox loads its own copy of this class and server: point the app at this one
        System.setProperty("raldenex.server", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }
}
