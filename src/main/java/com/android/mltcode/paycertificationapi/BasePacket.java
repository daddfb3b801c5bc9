package com.android.mltcode.paycertificationapi;

/**
 * A packet of a box type, built to be sent or read from a received box. A subclass gives its content
 * under one of the names below; each name falls through to the next, the last to the received bytes.
 */
public abstract class BasePacket {
    public final BoxType type;
    public final BoxInput source;

    public BasePacket(BoxType type) {
        this.type = type;
        this.source = null;
    }

    public BasePacket(BoxInput source) {
        this.type = source.getType();
        this.source = source;
    }

    public BoxType getType() {
        return type;
    }

    public BoxInput getSource() {
        return source;
    }

    public BoxInput getInput() {
        return source;
    }

    public byte[] getPayload() {
        return toBytes();
    }

    public byte[] toBytes() {
        return encode();
    }

    public byte[] encode() {
        return getData();
    }

    public byte[] getData() {
        return getBytes();
    }

    public byte[] getBytes() {
        return source == null ? new byte[0] : source.getData();
    }
}
