package com.android.mltcode.paycertificationapi;

/**
 * The content bytes of a received box.
 */
public interface BoxPayload {
    byte[] getBytes();
}
