package com.android.mltcode.paycertificationapi;

/**
 * Writes the numbers of a packet: a byte, a short, an int and a long, each from an int.
 */
public interface DataWriter {
    void writeByte(int value);

    void writeShort(int value);

    void writeInt(int value);

    void writeLong(int value);
}
