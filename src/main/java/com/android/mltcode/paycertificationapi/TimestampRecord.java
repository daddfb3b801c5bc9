/*
 * Packet that carries a long timestamp, taken from the Channel when built from one and set to -1
 * when parsed from bytes.
 */
package com.android.mltcode.paycertificationapi;

public class TimestampRecord extends PacketBase {
    public long timestamp;

    public TimestampRecord(Channel boxType) {
        super(boxType);
        timestamp = boxType.getTimestamp();
    }

    public void setTimestamp(long timeStamp) {
        this.timestamp = timeStamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TimestampRecord(byte[] data) {
        parse(data);
        // Assigned after parse, so any timestamp that parsing set is overwritten with -1.
        timestamp = -1L;
    }
}
