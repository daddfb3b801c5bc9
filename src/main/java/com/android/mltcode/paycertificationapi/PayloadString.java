/*
 * Decodes a string value from the raw bytes of the input held by BaseMessage. The default
 * constructor expects a two-byte length and an encoding byte before the text. The SyntheticTag
 * constructor expects a single length byte. Empty data leaves value null.
 */
package com.android.mltcode.paycertificationapi;

public class PayloadString extends BaseMessage {
    public String value;

    public String getValue() {
        return this.value;
    }

    public static class SyntheticTag {
        public SyntheticTag() {
        }

        public SyntheticTag(SyntheticAccess syntheticAccessor) {
            this();
        }
    }

    public static SyntheticTag EMPTY_TAG = new SyntheticTag(null);

    public PayloadString(BoxInput in, ReadSettings settings) {
        super(in);
        byte[] data = getInput().readBytes();
        if (data.length == 0) {
            return;
        }
        // The first two bytes combine into the text length, and decoding starts at offset 3.
        int length = ByteUtils.combine(data[0], data[1]);
        // An encoding byte of 1 selects plain decoding; any other value decodes using the
        // settings.
        if (data[2] == 1) {
            this.value = ByteStringEncoder.decodePlain(data, length, 3);
        } else {
            this.value = ByteStringEncoder.decodeWithSettings(data, length, 3, settings);
        }
    }

    public PayloadString(BoxInput in, ReadSettings settings, SyntheticTag dummy) {
        super(in);
        byte[] data = getInput().readBytes();
        if (data.length == 0) {
            return;
        }
        // A single byte gives the length, so the text starts at offset 1.
        int length = data[0] & 0xFF;
        this.value = ByteStringEncoder.decodeWithSettings(data, length, 1, settings);
    }
}
