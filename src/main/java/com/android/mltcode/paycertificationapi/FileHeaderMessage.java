package com.android.mltcode.paycertificationapi;

import java.nio.charset.StandardCharsets;

/**
 * The comment header ("OpusTags") of an Ogg Opus stream: a vendor string and no comments.
 */
public class FileHeaderMessage extends Packet {
    private static final String VENDOR = "smartv3";

    @Override
    public Channel write() {
        byte[] vendor = VENDOR.getBytes(StandardCharsets.UTF_8);
        byte[] tags = new byte[8 + 4 + vendor.length + 4];
        System.arraycopy("OpusTags".getBytes(StandardCharsets.US_ASCII), 0, tags, 0, 8);
        putLittleEndian(tags, 8, vendor.length, 4);
        System.arraycopy(vendor, 0, tags, 12, vendor.length);
        return new Channel(tags);
    }
}
