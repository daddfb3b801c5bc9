/*
 * Checks whether an object is Android's ForegroundServiceStartNotAllowedException.
 */
package com.android.mltcode.paycertificationapi;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceUtils {

    public static boolean isForegroundServiceStartNotAllowed(Object throwable) {
        // A null argument returns false, because instanceof is false for null.
        return throwable instanceof ForegroundServiceStartNotAllowedException;
    }
}
