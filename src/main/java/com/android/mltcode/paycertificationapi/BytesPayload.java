/*
 * Packet of type BYTES holding the array a ByteSupplier returns at construction; getBytes hands
 * back that same array.
 */
package com.android.mltcode.paycertificationapi;

public class BytesPayload extends BasePacket {
    public byte[] data;

    public BytesPayload(ByteSupplier vz) {
        super(BoxType.BYTES);
        this.data = vz.getBytes();
    }

    @Override
    public byte[] getBytes() {
        return this.data;
    }
}
