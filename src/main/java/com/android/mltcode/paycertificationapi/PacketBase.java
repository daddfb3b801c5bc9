package com.android.mltcode.paycertificationapi;

/**
 * A packet of an Ogg stream: read from the Channel that carried it, or parsed from its bytes.
 */
public class PacketBase {
    public Channel channel;
    public byte[] data;

    public PacketBase(Channel channel) {
        this.channel = channel;
    }

    public PacketBase() {
    }

    public void parse(byte[] data) {
        this.data = data;
    }

    /** The parsed bytes, else the carrying channel's. */
    public byte[] getData() {
        if (data == null && channel != null) {
            return channel.getData();
        }
        return data;
    }
}
