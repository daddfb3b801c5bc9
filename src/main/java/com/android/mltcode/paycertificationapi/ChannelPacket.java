package com.android.mltcode.paycertificationapi;

/**
 * A packet of an Ogg stream, over the channel packet that carries its bytes.
 */
public class ChannelPacket {
    public final Channel channel;

    public ChannelPacket(Channel channel) {
        this.channel = channel;
    }

    public ChannelPacket(byte[] data) {
        this(new Channel(data));
    }
}
