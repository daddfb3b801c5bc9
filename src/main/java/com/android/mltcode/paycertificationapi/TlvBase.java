package com.android.mltcode.paycertificationapi;

/**
 * An element written as type, length and value.
 */
public abstract class TlvBase {

    /** The element's bytes as written. */
    public abstract byte[] getData();
}
