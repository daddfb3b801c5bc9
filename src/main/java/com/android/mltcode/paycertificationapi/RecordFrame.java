package com.android.mltcode.paycertificationapi;

/**
 * The bytes of a frame of packets (escher records); each PacketHeader reads from it.
 */
public interface RecordFrame {
    byte[] getData();
}
