package com.android.mltcode.paycertificationapi;

/**
 * An item a PacketBuilder holds, handed to its visitor after the writer.
 */
public interface PacketItem {
}
