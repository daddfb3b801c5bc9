package com.android.mltcode.paycertificationapi;

/**
 * Packet holding two values, each written as two bytes.
 */
public class ValuePacket extends BasePacket {
    public int first;
    public int second;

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

    @Override
    public byte[] getData() {
        // first goes at offsets 0-1 and second at offsets 2-3, in the byte order
        // ByteUtils.writeShort uses.
        byte[] data = new byte[4];
        ByteUtils.writeShort(first, data, 0);
        ByteUtils.writeShort(second, data, 2);
        return data;
    }
}
