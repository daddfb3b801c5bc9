package com.android.mltcode.paycertificationapi;

/**
 * The Ogg Theora identification header packet, over the channel that carries it.
 */
public class TheoraIdentificationPacket extends ChannelPacket implements SizeCodes {

    public TheoraIdentificationPacket(Channel channel) {
        super(channel);
    }
}
