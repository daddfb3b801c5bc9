/*
 * Holds a single shared default timeout: three seconds, in milliseconds.
 */
package com.android.mltcode.paycertificationapi;

public final class TimeoutConstants {

    public static final int DEFAULT_TIMEOUT_MS = 3000;
}
