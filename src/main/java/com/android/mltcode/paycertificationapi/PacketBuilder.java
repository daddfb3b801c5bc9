/*
 * Keeps a DataWriter and a list of packet items. The write methods pass values straight to the
 * writer, and writeTo gives the visitor the writer first, then each added item in insertion order.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.util.ArrayList;

public class PacketBuilder {

    public DataWriter writer;

    public ArrayList items;

    public PacketBuilder(DataWriter dataWriter) {
        writer = dataWriter;
        items = new ArrayList();
    }

    public void addItem(PacketItem packetItem) {
        items.add(packetItem);
    }

    public void writeByte(int value) {
        writer.writeByte(value);
    }

    public void writeShort(int value) {
        writer.writeShort(value);
    }

    public void writeInt(int value) {
        writer.writeInt(value);
    }

    /**
     * Takes an int, so only values in int range can reach writeLong.
     */
    public void writeLong(int value) {
        writer.writeLong(value);
    }

    public void writeTo(PacketVisitor visitor) throws IOException {

        visitor.visit(writer);

        ArrayList packets = this.items;
        int packetMount = packets.size();
        for (int i = 0; i < packetMount; i++) {
            visitor.visit((PacketItem)packets.get(i));
        }
    }
}
