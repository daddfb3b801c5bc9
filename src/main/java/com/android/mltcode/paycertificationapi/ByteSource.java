/*
 * Supplies a byte array on demand through its single method.
 */
package com.android.mltcode.paycertificationapi;

public interface ByteSource {
    byte[] getBytes();
}
