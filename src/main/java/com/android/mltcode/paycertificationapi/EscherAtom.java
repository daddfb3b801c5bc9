package com.android.mltcode.paycertificationapi;

/**
 * An escher record that holds no other records: its header, then its data.
 */
public abstract class EscherAtom implements EscherChildRecord {
    public final PacketHeader header;

    public EscherAtom(PacketHeader header) {
        this.header = header;
    }

    public EscherAtom(RecordType type) {
        this(new PacketHeader(PacketType.getType(type.getTypeCode())));
    }

    @Override
    public PacketType getType() {
        return header.getType();
    }

    /** The record's data, without the header. */
    public abstract byte[] getData();

    @Override
    public byte[] getBytes() {
        return withHeader(getData());
    }

    public byte[] withHeader(byte[] data) {
        return header.buildFrame(data);
    }
}
