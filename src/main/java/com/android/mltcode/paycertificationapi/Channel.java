package com.android.mltcode.paycertificationapi;

/**
 * One packet of an Ogg logical stream: its bytes, whether it begins (writeHeader) or ends
 * (markEnd) the stream, and the page that holds its last bytes.
 */
public class Channel {
    private final byte[] data;
    private boolean header;
    private boolean end;
    private Packet lastPacket;

    public Channel(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void writeHeader() {
        header = true;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isHeaderPacket() {
        return isHeader();
    }

    public void markEnd() {
        end = true;
    }

    public boolean isEnd() {
        return end;
    }

    public void setLastPacket(Packet packet) {
        lastPacket = packet;
    }

    /** The timestamp of the page that holds the packet's last bytes; -1 before it is on a page. */
    public long getTimestamp() {
        return lastPacket == null ? -1 : lastPacket.getNextTimestamp();
    }
}
