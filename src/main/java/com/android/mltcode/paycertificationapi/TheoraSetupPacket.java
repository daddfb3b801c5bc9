package com.android.mltcode.paycertificationapi;

/**
 * The Ogg Theora setup header packet, over the channel that carries it.
 */
public class TheoraSetupPacket extends ChannelPacket implements SizeCodes {

    public TheoraSetupPacket(Channel channel) {
        super(channel);
    }
}
