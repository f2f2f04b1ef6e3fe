/*
 * Gives the server host, port and upload URL, falling back to the built-in HOST and PORT when the
 * property is unset or empty.
 */
package com.talnoro.wuye.config;

/**
 * Server address; the JVM property "wuye.server" = "HOST:PORT" overrides it at every call.
 */
public final class ServerConfig {
    private static final String HOST = "203.0.113.10";
    private static final int PORT = 8082;

    private ServerConfig() {
    }

    private static String setting() {
        String value = System.getProperty("wuye.server");
        return value == null || value.length() == 0 ? null : value;
    }

    public static String host() {
        String value = setting();
        // The host is everything before the last colon, so "example:9000" gives "example". The
        // property is read again on each call.
        return value == null ? HOST : value.substring(0, value.lastIndexOf(':'));
    }

    public static int port() {
        String value = setting();
        // The port is parsed from the text after the last colon; a non-numeric part throws
        // NumberFormatException.
        return value == null ? PORT : Integer.parseInt(value.substring(value.lastIndexOf(':') + 1));
    }

    public static String uploadUrl() {
        String value = setting();
        // Unlike host(), this puts the property's whole HOST:PORT text into the URL, while the
        // default uses HOST alone with no port.
        return "http://" + (value == null ? HOST : value) + "/Ajax/Handler.ashx?queryState=UpHandler";
    }
}
