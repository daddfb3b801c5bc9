/*
 * Generic setter whose withName returns the implementing type itself, enabling typed chaining.
 */
package com.android.mltcode.paycertificationapi;

public interface SelfTypedSetter<T extends SelfTypedSetter<T>> {
    T withName(final String name);
}
