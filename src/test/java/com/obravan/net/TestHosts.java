package com.obravan.net;

/**
 * Points the API and PAY hosts elsewhere for a test, and back.
 */
public class TestHosts {
    public static final String CONFIGURED = "127.0.0.1:18480";

    public static void pointAt(String host) {
        Hosts.API_SERVER = host;
        Hosts.PAY_SERVER = host;
        Hosts.API_URLS = null;
    }
}
