package com.android.mltcode.paycertificationapi;

/**
 * A record held in an escher container: an atom or another container.
 */
public interface EscherChildRecord {

    PacketType getType();

    /** The record's bytes: its header, then its data. */
    byte[] getBytes();
}
