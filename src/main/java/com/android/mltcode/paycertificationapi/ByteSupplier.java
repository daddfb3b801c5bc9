package com.android.mltcode.paycertificationapi;

/**
 * Gives the bytes a packet carries.
 */
public interface ByteSupplier {
    byte[] getBytes();
}
