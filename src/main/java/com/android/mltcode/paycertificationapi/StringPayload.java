package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * Record that holds a string read from its payload bytes.
 */
public class StringPayload extends BaseMessage {

    public static Logger LOG = Logger.getLogger(StringPayload.class);

    /* Marker type that selects the constructor reading a one-byte length. */
    public static class AccessTag {
        public AccessTag() {}
    }

    /**
     * A shared instance, passed only to pick the constructor that reads a one-byte length.
     */
    public static AccessTag accessTag = new AccessTag();


    public String text;

    public String getText() {
        return this.text;
    }

    /**
     * Create a string payload from a record.
     *
     * @param input The BoxInput to create the StringPayload from.
     * @param settings The settings used when decoding the string.
     */
    public StringPayload(BoxInput input, WorkbookSettings settings) {
        super(input);
        BoxPayload prunable = this.getPayload();
        byte[] b = prunable.getBytes();
        // An empty payload leaves text null, so getText can return null.
        if (b.length==0) return;
        int cp=0;
        // Java evaluates arguments left to right, so bytes 0 and 1 form the length and cp becomes
        // 2. The flag byte follows, and the text starts at offset 3.
        int l = ByteUtils.toInt(b[cp++], b[cp++]);
        // A flag byte of 1 selects the decoding that needs no settings.
        if (b[cp++] == 1) {
            text = ByteStringEncoder.decodeDefault(b, l, cp);
        } else {
            text = ByteStringEncoder.decode(b, l, cp, settings);
        }
    }

    public StringPayload(BoxInput input, WorkbookSettings settings,
                         StringPayload.AccessTag accessTag) {
        super(input);
        BoxPayload prunable = this.getPayload();
        byte[] b = prunable.getBytes();
        if (b.length==0) return;
        // The first byte holds the length.
        text = ByteStringEncoder.decode(b, b[0] & 0xff, 1, settings);
    }
}
