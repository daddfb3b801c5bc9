package com.android.mltcode.paycertificationapi;

/**
 * The Ogg Theora comment header packet, over the channel that carries it.
 */
public class TheoraCommentPacket extends ChannelPacket implements SizeCodes {

    public TheoraCommentPacket(Channel channel) {
        super(channel);
    }
}
