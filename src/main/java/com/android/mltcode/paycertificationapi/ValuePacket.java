package com.android.mltcode.paycertificationapi;

/**
 * Packet holding two values, each written as two bytes.
 * The single-value form (constructor with an int) holds one value in two bytes instead.
 */
public class ValuePacket extends BasePacket {
    public int first;
    public int second;
    public byte[] bytes;
    public int value;

    public ValuePacket(ValueRecord record){
        super(BoxType.VALUE_PAIR);
        first = record.getFirstValue();
        second = record.getSecondValue();
    }


    /**
     * first is taken from maxValue and second from minValue.
     */
    public ValuePacket(ValueHolder maxValue, ValueHolder minValue){
        super(BoxType.VALUE_PAIR);
        first = maxValue.getValue();
        second = minValue.getValue();
    }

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
    public byte[] getData() {
        // first goes at offsets 0-1 and second at offsets 2-3, in the byte order
        // ByteUtils.writeShort uses.
        byte[] data = new byte[4];
        ByteUtils.writeShort(first, data, 0);
        ByteUtils.writeShort(second, data, 2);
        return data;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
