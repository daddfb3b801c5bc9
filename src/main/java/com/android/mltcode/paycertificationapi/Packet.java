package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;

/**
 * An Ogg page of one logical stream, filled from Channels by ChunkWriter; write() gives its bytes
 * (header, lacing values, body) as a Channel. Header packets of a stream extend it and override
 * write() with their own content.
 */
public class Packet {
    private static final int MAX_SEGMENTS = 255;
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i << 24;
            for (int j = 0; j < 8; j++) {
                r = (r & 0x80000000) != 0 ? (r << 1) ^ 0x04c11db7 : r << 1;
            }
            CRC_TABLE[i] = r;
        }
    }

    private int streamId;
    private int sequence;
    private long timestamp;
    private boolean continued;
    private boolean first;
    private boolean last;
    private final ByteArrayOutputStream lacing = new ByteArrayOutputStream();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public Packet(int streamId, int sequence) {
        this.streamId = streamId;
        this.sequence = sequence;
    }

    protected Packet() {
    }

    /** The timestamp of a stream that has no page yet. */
    public static int getDefaultTimestamp() {
        return 0;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The granule position the page carries, as an int. */
    public int getNextTimestamp() {
        return (int) timestamp;
    }

    public int getSize() {
        return 27 + lacing.size() + body.size();
    }

    /**
     * Adds the channel's bytes from offset on, as far as the page has lacing values left, and
     * returns the offset reached; the channel's length once its last lacing value (below 255) is in.
     */
    public int fillFrom(Channel channel, int offset) {
        byte[] data = channel.getData();
        if (offset == 0 && channel.isHeader()) {
            first = true;
        }
        if (channel.isEnd()) {
            last = true;
        }
        while (lacing.size() < MAX_SEGMENTS) {
            int n = Math.min(255, data.length - offset);
            lacing.write(n);
            body.write(data, offset, n);
            offset += n;
            if (n < 255) {
                return data.length;
            }
        }
        return offset;
    }

    public void startNewPacket() {
        continued = true;
    }

    public void markLast() {
        last = true;
    }

    public Channel write() {
        byte[] segments = lacing.toByteArray();
        byte[] content = body.toByteArray();
        byte[] page = new byte[27 + segments.length + content.length];
        page[0] = 'O';
        page[1] = 'g';
        page[2] = 'g';
        page[3] = 'S';
        page[5] = (byte) ((continued ? 1 : 0) | (first ? 2 : 0) | (last ? 4 : 0));
        putLittleEndian(page, 6, timestamp, 8);
        putLittleEndian(page, 14, streamId, 4);
        putLittleEndian(page, 18, sequence, 4);
        page[26] = (byte) segments.length;
        System.arraycopy(segments, 0, page, 27, segments.length);
        System.arraycopy(content, 0, page, 27 + segments.length, content.length);
        int crc = 0;
        for (byte b : page) {
            crc = (crc << 8) ^ CRC_TABLE[((crc >>> 24) & 0xff) ^ (b & 0xff)];
        }
        putLittleEndian(page, 22, crc, 4);
        return new Channel(page);
    }

    protected static void putLittleEndian(byte[] bytes, int offset, long value, int count) {
        for (int i = 0; i < count; i++) {
            bytes[offset + i] = (byte) (value >>> (8 * i));
        }
    }
}
