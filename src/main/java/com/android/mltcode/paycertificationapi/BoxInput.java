package com.android.mltcode.paycertificationapi;

/**
 * A box as it was received: its type, the type bytes of its header and its content.
 */
public class BoxInput implements BoxPayload {
    public final BoxType type;
    public final byte[] typeBytes;
    public final byte[] data;

    public BoxInput(BoxType type, byte[] typeBytes, byte[] data) {
        this.type = type;
        this.typeBytes = typeBytes;
        this.data = data;
    }

    public BoxInput(BoxType type, byte[] data) {
        this(type, new byte[0], data);
    }

    public BoxType getType() {
        return type;
    }

    public byte[] getTypeBytes() {
        return typeBytes;
    }

    /** The content's length in bytes. */
    public int getLength() {
        return data.length;
    }

    /** The content; the names below read the same bytes. */
    public byte[] getData() {
        return data;
    }

    @Override
    public byte[] getBytes() {
        return data;
    }

    public byte[] readBytes() {
        return data;
    }

    public byte[] readAll() {
        return data;
    }
}
