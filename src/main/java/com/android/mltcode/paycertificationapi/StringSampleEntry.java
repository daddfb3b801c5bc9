package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class StringSampleEntry extends BasePacket {
    /**
     * Logger.
     */
    public static Logger logger = Logger.
            getLogger(StringSampleEntry.class);

    /**
     * Packet content.
     */
    public byte[] payload;

    /**
     * length.
     */
    public int length;

    /**
     * Creates an entry whose length is taken from the given string.
     *
     * @param theType string whose length is stored.
     */
    public StringSampleEntry(final String theType) {
        super(BoxType.STRING_SAMPLE);
        // A null string throws a NullPointerException here.
        length = theType.length();
    }

    /**
     * get length.
     * @return the stored length
     */
    public int getLength() {
        return length;
    }

    /**
     * Builds the 18 byte payload once and returns the cached copy afterwards.
     */
    @Override
    public byte[] getPayload() {
        // The payload is built once, so later changes to length are not reflected.
        if(payload!=null){
            return payload;
        }
        // The buffer starts zero-filled; only offsets 0, 10 and 12 are written, so every other
        // byte stays zero.
        payload = new byte[18];
        ByteUtils.writeTwoBytes(530,payload,0);
        ByteUtils.writeTwoBytes(length,payload,10);
        ByteUtils.writeTwoBytes(0x10,payload,12);
        return payload;
    }

    /**
     * Creates the entry from an input, reading the length from bytes 10 and 11.
     *
     * @param input  <code>BoxInput</code>
     */
    public StringSampleEntry(final BoxInput input) {
        super(input);
        payload = getInput().getData();
        // The data must hold at least 12 bytes, or reading index 11 throws.
        length = (ByteUtils.readTwoBytes(payload[10],payload[11]));
    }

    /**
     * Creates the entry from ready payload bytes.
     *
     * @param data payload bytes
     */
    public StringSampleEntry(final byte[] data) {
        super(BoxType.STRING_SAMPLE);
        // Length is not set here, so it stays 0, and getPayload returns these bytes unchanged.
        payload = data;
    }
}
