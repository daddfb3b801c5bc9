package com.android.mltcode.paycertificationapi;

/**
 * A formula item that reads its value from the formula's bytes.
 */
public interface ReadableRecord {

    /** Reads the value at pos and returns the number of bytes read. */
    int read(byte[] data, int pos);
}
