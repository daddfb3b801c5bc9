package com.valrevia.alipaynetproxy.api;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Opcodes of proxy requests.
 */
public final class ProxyOpcode {
    private ProxyOpcode() { /* prevent instantiation */ }

    /**
     * The opcodes are distinct ints from 1 to 10. No opcode is 0, so a zero value matches none of
     * them.
     */
    public static final int DNS = 1;                // DNS request - resolve hostname to IP
    public static final int SOCKET_CREATE = 2;      // Create socket
    public static final int SOCKET_CLOSE = 3;       // Close socket
    public static final int SOCKET_CONNECT = 4;     // Connect socket
    public static final int SOCKET_WRITE = 5;       // Write data to socket
    public static final int SOCKET_READ = 6;        // Read data from socket
    public static final int SOCKET_SELECT = 7;      // Select on socket
    public static final int SOCKET_SETOPT = 8;      // Set socket options
    public static final int TIME = 9;               // Get time
    public static final int PING = 10;              // Ping the proxy

    /** Singleton instance of [ProxyOpcode]. */
    @NonNull2
    public static final ProxyOpcode INSTANCE = new ProxyOpcode();
}
