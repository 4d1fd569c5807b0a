package com.obravan.testing;


import gameserver.GameServer;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The stand-in game server on the port of the app config, started once for all tests; it reports
 * version 2 as the latest, newer than the app's 1.
 */
public class Servers {
    private static GameServer s_server = null;

    public static synchronized GameServer game() throws IOException {
        if (s_server == null) {
            s_server = GameServer.start(GameServer.DEFAULT_PORT, 2);
        }
        return s_server;
    }

    /**
     * A local port that nothing listens on.
     */
    public static String deadHost() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "127.0.0.1:" + socket.getLocalPort();
        }
    }
}
