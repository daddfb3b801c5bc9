/*
 * Contract for an object that returns its contents as a typed array.
 */
package com.android.mltcode.paycertificationapi;

public interface ArrayProvider<T> {
    T[] toArray();
}
