package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An escher record that holds other records, written one after another after its own (extended)
 * header. Read from a frame, its children are read from its payload: extended ones as containers,
 * the others as UnknownEscherAtoms.
 */
public class EscherContainer implements EscherChildRecord {
    public final PacketHeader header;
    public final List<EscherChildRecord> children = new ArrayList<>();

    public EscherContainer(RecordType type) {
        header = new PacketHeader(PacketType.getType(type.getTypeCode()));
        header.setExtended(true);
    }

    public EscherContainer(PacketHeader header) {
        this.header = header;
        int pos = header.getOffset() + 8;
        int end = pos + header.getPayloadLength();
        while (pos < end) {
            PacketHeader child = new PacketHeader(header.getFrame(), pos);
            children.add(child.isExtended() ? new EscherContainer(child) : new UnknownEscherAtom(child));
            pos += 8 + child.getPayloadLength();
        }
    }

    public void add(EscherChildRecord child) {
        children.add(child);
    }

    public Object[] getChildRecords() {
        return children.toArray();
    }

    /** The child selected before any is chosen: the first, or -1 when there is none. */
    public int getDefaultSelectedIndex() {
        return children.isEmpty() ? -1 : 0;
    }

    /** Called when a child is selected; subclasses that show the selection override it. */
    public void onSelectionChanged(int index) {
    }

    @Override
    public PacketType getType() {
        return header.getType();
    }

    @Override
    public byte[] getBytes() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (EscherChildRecord child : children) {
            byte[] bytes = child.getBytes();
            data.write(bytes, 0, bytes.length);
        }
        return header.buildFrame(data.toByteArray());
    }
}
