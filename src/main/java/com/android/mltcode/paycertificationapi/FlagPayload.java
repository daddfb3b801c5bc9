/*
 * Packet of type FLAG that encodes a boolean as a two-byte array: the first byte is 1 for true,
 * and both bytes stay 0 for false.
 */
package com.android.mltcode.paycertificationapi;

public class FlagPayload extends BasePacket {
    public byte[] data;
    public boolean flag;

    public FlagPayload(boolean flag) {
        super(BoxType.FLAG);
        this.flag = flag;
        this.data = new byte[2];
        if (flag) {
            this.data[0] = (byte) 1;
        }
    }

    @Override
    public byte[] getBytes() {
        return this.data;
    }
}
