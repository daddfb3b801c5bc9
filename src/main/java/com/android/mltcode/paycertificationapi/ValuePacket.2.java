package com.android.mltcode.paycertificationapi;

public class ValuePacket extends BasePacket {
    public byte[] bytes;
    public int value;

    /**
     * The bytes are fixed here; changing value later does not update them.
     */
    public ValuePacket(int value) {
        super(BoxType.VALUE);
        this.value = value;
        bytes = new byte[2];
        ByteUtils.writeTwoBytes(value, bytes, 0);
    }


    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
