/*
 * Builds a BYTE_FLAG packet with a two-byte payload: it stays zero for false, and for true
 * ByteUtils.putInt writes 1 at offset 0.
 */
package com.android.mltcode.paycertificationapi;

public class ByteFlagMessage extends BasePacket {
    public boolean flag;
    public byte[] payload;

    public ByteFlagMessage(boolean flag) {
         super(BoxType.BYTE_FLAG);
        this.flag = flag;
        this.payload = new byte[2];
        if (flag) {
            ByteUtils.putInt(1, payload, 0);
        }

    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
