/*
 * Holds a byte array by reference; the public field and getter share it.
 */
package com.android.mltcode.paycertificationapi;

public class ByteWrapper {

    public byte[] bytes;

    public ByteWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
