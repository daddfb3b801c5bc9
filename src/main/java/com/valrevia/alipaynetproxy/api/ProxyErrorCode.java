package com.valrevia.alipaynetproxy.api;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Numeric error codes reported by the proxy.
 */
public final class ProxyErrorCode {
    /**
     * INSTANCE is still created from inside the class; no other instance can exist. Codes are
     * plain ints compared by value: NONE is 0, the others run 1 to 13, each distinct.
     */
    private ProxyErrorCode() { /* prevent instantiation */ }

    /** Success. */
    public static final int NONE = 0;

    /** The connection was refused. */
    public static final int REFUSED = 5;

    /** Malformed input. */
    public static final int MALFORMED = 1;

    /** The operation is not supported. */
    public static final int UNSUPPORTED = 2;

    /** The target was not found. */
    public static final int NOT_FOUND = 3;

    /** The operation timed out. */
    public static final int TIMEOUT = 4;

    /** The target is unreachable. */
    public static final int UNREACHABLE = 6;

    /** The connection was reset. */
    public static final int RESET = 7;

    /** The socket or connection is closed. */
    public static final int CLOSED = 8;

    /** The socket is not connected. */
    public static final int NOT_CONNECTED = 9;

    /** A resource limit was reached. */
    public static final int LIMIT = 10;

    /** The operation was blocked. */
    public static final int BLOCKED = 11;

    /** I/O error not captured by a more specific code. */
    public static final int IO = 12;

    /** Unexpected internal proxy error. */
    public static final int INTERNAL = 13;

    /** Singleton instance of [ProxyErrorCode]. */
    @NonNull2
    public static final ProxyErrorCode INSTANCE = new ProxyErrorCode();
}
