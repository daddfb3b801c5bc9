package com.android.mltcode.paycertificationapi;

/**
 * Makes new arrays of one kind, of a given length.
 */
public abstract class ArrayFactory<T> {
    public abstract T newArray(int length);
}
