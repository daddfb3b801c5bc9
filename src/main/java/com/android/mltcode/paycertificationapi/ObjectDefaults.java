/*
 * Returns obj when it is non-null, else defaultObj, and throws NullPointerException with message
 * "defaultObj" when both are null.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

public final class ObjectDefaults {
    public static <T> T orDefault(T obj, T defaultObj) {
        if (obj != null) {
            return obj;
        }

        return Objects.requireNonNull(defaultObj, "defaultObj");
    }
}
