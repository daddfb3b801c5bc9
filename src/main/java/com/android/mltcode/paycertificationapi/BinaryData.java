package com.android.mltcode.paycertificationapi;

import java.nio.charset.StandardCharsets;

/**
 * Content held as bytes; toString decodes them as UTF-8.
 */
public final class BinaryData {
    public final byte[] bytes;

    public BinaryData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
