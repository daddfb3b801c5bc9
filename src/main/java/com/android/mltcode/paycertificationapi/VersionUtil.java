package com.android.mltcode.paycertificationapi;

/**
 * jackson's VersionUtil (parseVersion and the rest) under this package.
 */
public final class VersionUtil extends com.fasterxml.jackson.core.util.VersionUtil {
    private VersionUtil() {
    }
}
