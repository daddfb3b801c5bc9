package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;

/**
 * Collects bytes, one or an array at a time, into one array.
 */
public class ByteArrayBuilder {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void add(byte value) {
        bytes.write(value);
    }

    public void addAll(byte[] values) {
        bytes.write(values, 0, values.length);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
