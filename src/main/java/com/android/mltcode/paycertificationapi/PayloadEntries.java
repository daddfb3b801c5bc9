package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * Reads a list of 16-bit entry ids from the payload.
 */
public class PayloadEntries extends BaseMessage {
    public static CompactFormat compactFormat = new CompactFormat();
    public final Logger logger = Logger.getLogger(PayloadEntries.class);
    public int[] entries;

    public PayloadEntries(BoxInput input) {
        super(input);

        byte[] raw = input.getBytes();
        int i = 0;
        // Every layout needs the 2-byte count first.
        if (raw.length < 2) {
            throw new IllegalArgumentException("Payload too short for entry count");
        }
        int count = ByteUtils.readUnsigned(raw[i++], raw[i++]);

        // A count of 0 gives an empty array, and the remaining bytes are ignored.
        entries = new int[count];

        for (int o = 0; o < count; o++) {
            // Only the 2 id bytes must be present, so the last entry's 4 trailing bytes may be
            // missing. With a count of 2 the payload needs at least 2 + 6 + 2 = 10 bytes.
            if (i + 2 > raw.length) {
                throw new IllegalArgumentException("Payload too short for " + count + " entries");
            }
            int entryId = ByteUtils.readUnsigned(raw[i++], raw[i++]);
            entries[o] = entryId;
            // each entry occupies 6 bytes; only the first 2 are read
            i += 4;
        }
    }

    /**
     * @return The entry ids read from the payload.
     */
    public int[] getEntries() {
        return entries;
    }

    /**
     * Reads the compact layout, where each entry occupies only its 2-byte id.
     */
    public PayloadEntries(BoxInput input, CompactFormat format) {
        super(input);

        byte[] raw = input.getBytes();
        int i = 0;
        if (raw.length < 2) {
            throw new IllegalArgumentException("Payload too short for entry count");
        }
        int count = ByteUtils.readUnsigned(raw[i++], raw[i++]);

        entries = new int[count];

        for (int o = 0; o < count; o++) {
            // With a count of 2 the payload needs at least 2 + 2 + 2 = 6 bytes. Any extra bytes
            // are ignored.
            if (i + 2 > raw.length) {
                throw new IllegalArgumentException("Payload too short for " + count + " entries");
            }
            entries[o] = ByteUtils.readUnsigned(raw[i++], raw[i++]);
        }
    }

    /**
     * Marker selecting the compact entry layout.
     */
    public static class CompactFormat {
        public CompactFormat() {}
    }
}
