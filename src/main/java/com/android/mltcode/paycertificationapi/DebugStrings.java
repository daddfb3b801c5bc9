package com.android.mltcode.paycertificationapi;

/**
 * Short forms of an object for debug text: its class's simple name, and its identity hash in hex.
 */
public final class DebugStrings {
    private DebugStrings() {
    }

    public static String classSimpleName(Object value) {
        return value.getClass().getSimpleName();
    }

    public static String hexAddress(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
