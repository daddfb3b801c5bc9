/*
 * Declares a throwable type T that can create a copy of itself.
 */
package com.android.mltcode.paycertificationapi;

@ApiMarker
public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> {
    @Nullable2
    T createCopy();
}
