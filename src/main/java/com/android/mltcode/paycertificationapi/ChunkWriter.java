/*
 * Buffers each channel's data into packets for one stream and passes them to a FitEncoder on
 * flush. bufferPacket writes the channel header once, then spreads the payload over packets with
 * Packet.fillFrom. Whenever data remains, it opens a new packet with the next sequence number. The
 * timestamp field is shared state: new packets take it when it is positive, and updateTimestamp
 * restamps every buffered packet. close marks the last packet, or writes an empty end-marked
 * channel, then flushes, and after that both buffering and flushing throw.
 */
package com.android.mltcode.paycertificationapi;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class ChunkWriter implements Closeable {

    public FitEncoder encoder;

    public boolean headerWritten;

    public ArrayList<Packet> packets;

    public int sequence;

    public int streamId;

    public long timestamp;

    public boolean closed;

    public ChunkWriter(FitEncoder fitEncoder, int streamId) {
        this.headerWritten = false;
        this.timestamp = 0L;
        this.closed = false;
        this.packets = new ArrayList<>();
        this.encoder = fitEncoder;
        this.streamId = streamId;
        this.sequence = 0;
    }

    public int getStreamId() {
        return this.streamId;
    }

    public void writePacket(Channel channel) {
        bufferPacket(channel, this.timestamp);
    }

    /**
     * Returns the last buffered packet unless the list is empty or forceNew is set. A new packet
     * takes the next sequence number, and it takes the stored timestamp only when that timestamp
     * is above zero.
     */
    public final Packet getLastOrNewPacket(boolean forceNew) {
        if (this.packets.size() == 0 || forceNew) {
            Packet packet = new Packet(this.streamId, this.sequence);
            this.sequence++;
            long time = this.timestamp;
            if (time > 0) {
                packet.setTimestamp(time);
            }
            this.packets.add(packet);
            return packet;
        }
        ArrayList<Packet> arrayList = this.packets;
        return arrayList.get(arrayList.size() - 1);
    }

    /**
     * Asks the last buffered packet for its next timestamp, and falls back to the Packet default
     * when nothing is buffered, as right after a flush.
     */
    public int getNextTimestamp() {
        if (this.packets.isEmpty()) {
            return Packet.getDefaultTimestamp();
        }
        ArrayList<Packet> arrayList = this.packets;
        return arrayList.get(arrayList.size() - 1).getNextTimestamp();
    }

    public int getBufferedBytes() {
        Iterator<Packet> it = this.packets.iterator();
        int i = 0;
        while (it.hasNext()) {
            i += it.next().getSize();
        }
        return i;
    }

    /**
     * Restamps every packet still buffered, and packets created later pick up this value as long
     * as it is positive.
     */
    public void updateTimestamp(long timestamp) {
        this.timestamp = timestamp;
        Iterator<Packet> it = this.packets.iterator();
        while (it.hasNext()) {
            it.next().setTimestamp(timestamp);
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * The header is written before the first payload only, once per writer, whatever channel
     * arrives first.
     */
    public void bufferPacket(Channel channel, long timestamp) {
        if (!this.closed) {
            if (!this.headerWritten) {
                channel.writeHeader();
                this.headerWritten = true;
            }
            int length = channel.getData().length;
            int i = length;
            // an empty payload still takes one pass so that an empty packet is written
            boolean firstPass = length == 0;
            Packet packet = getLastOrNewPacket(false);
            int offset = 0;
            // fillFrom returns the offset just past the data it placed. For example, with 10 bytes
            // where a packet holds 6, the first pass returns 6, so a new packet is started; the
            // second pass returns 10, the loop ends, and that second packet is recorded as the
            // channel's last.
            while (true) {
                if (offset >= i && !firstPass) {
                    // The stored timestamp changes only once the whole payload is placed, so
                    // packets opened during this call are stamped directly after filling rather
                    // than through the field.
                    this.timestamp = timestamp;
                    channel.setLastPacket(packet);
                    return;
                }
                offset = packet.fillFrom(channel, offset);
                if (offset < i) {
                    packet = getLastOrNewPacket(true);
                    packet.startNewPacket();
                }
                packet.setTimestamp(timestamp);
                firstPass = false;
            }
        } else {
            throw new IllegalStateException("Can't buffer packets on a closed stream!");
        }
    }

    @Override
    public void close() throws IOException {
        // With nothing buffered, an empty end-marked channel is written so that the encoder still
        // receives one packet.
        if (this.packets.size() > 0) {
            ArrayList<Packet> arrayList = this.packets;
            arrayList.get(arrayList.size() - 1).markLast();
        } else {
            Channel channel = new Channel(new byte[0]);
            channel.markEnd();
            writePacket(channel);
        }
        flush();
        // This is set only after flushing, because flush throws once the stream is closed.
        this.closed = true;
    }

    /**
     * Passes all buffered packets to the encoder in order as one array, then empties the buffer.
     * If encodePackets throws, the packets stay buffered. Sequence numbers keep counting across
     * flushes.
     */
    public void flush() throws IOException {
        if (!this.closed) {
            ArrayList<Packet> arrayList = this.packets;
            Packet[] packetArr = new Packet[arrayList.size()];
            arrayList.toArray(packetArr);
            this.encoder.encodePackets(packetArr);
            this.packets.clear();
            return;
        }
        throw new IllegalStateException("Can't flush packets on a closed stream!");
    }

    public void writePacketAndFlush(Channel channel, boolean flushNow) throws IOException {
        writePacket(channel);
        if (flushNow) {
            flush();
        }
    }
}
