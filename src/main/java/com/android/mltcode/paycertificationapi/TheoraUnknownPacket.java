/*
 * ChannelPacket built either from a Channel or from raw bytes, adding nothing of its own.
 */
package com.android.mltcode.paycertificationapi;

public class TheoraUnknownPacket extends ChannelPacket implements SizeCodes {

    public TheoraUnknownPacket(Channel box) {
        super(box);
    }

    public TheoraUnknownPacket(final byte[] data) {
        super(data);
    }
}
