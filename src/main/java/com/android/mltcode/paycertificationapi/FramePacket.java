/*
 * Packet of type FRAME holding a kind code, a sequence and an interval, serialized by toBytes into
 * a 15-byte array; the four Kind constants carry codes 0 to 3.
 */
package com.android.mltcode.paycertificationapi;

public class FramePacket extends BasePacket {

    public int sequence;
    public int interval;
    public static final Kind ZERO = new Kind(0);
    public static final Kind ONE = new Kind(1);
    public static final Kind TWO = new Kind(2);
    public static final Kind THREE = new Kind(3);

    public Kind kind;

    public FramePacket(Kind kind, int sequence, int interval) {
        super(BoxType.FRAME);
        this.sequence = sequence;
        this.interval = interval;
        this.kind = kind;
    }

    @Override
    public byte[] toBytes() {
        // Byte 0 takes the kind code, interval is written at offsets 1, 9 and 11 and sequence at
        // 3, byte 7 is fixed at 0x01, and bytes 13 and 14 keep only the low 8 bits of sequence, so
        // a sequence of 300 stores 44 there.
        byte[] message = new byte[3 + 6 + 6];
        message[0] = (byte) kind.code;
        ByteUtils.putShort(interval, message, 1);
        ByteUtils.putShort(sequence, message, 3);

        message[7] = 0x01;
        ByteUtils.putShort(interval, message, 9);

        ByteUtils.putShort(interval, message, 11);
        message[13] = (byte) (sequence);
        message[14] = (byte) (sequence);
        return message;
    }

    public static class Kind {
        public int code;

        public Kind(int code) {
            this.code = code;
        }
    }
}
