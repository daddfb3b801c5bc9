/*
 * The constructor reads major and minor version numbers from the message payload. A 10-byte
 * payload uses the short layout, with 2-byte fields at bytes 2–3 and 6–7. Other lengths read a
 * 4-byte major at 4–7 and a 2-byte minor at 10–11. The marker constructor always takes the short
 * layout.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class VersionInfo extends BaseMessage {

    public static Logger LOG = Logger.getLogger(VersionInfo.class);

    public static ShortLayout EMPTY_MARKER = new ShortLayout();

    public int major;


    public int minor;

    public VersionInfo(BoxInput msg) {
        super(msg);
        byte[] bytes = msg.getData();
        if (bytes.length == 10 )
        {
            parseShort(bytes);
        }
        else
        {
            // Any length other than 10 comes here, so the payload must hold at least 12 bytes or
            // the array access throws.
            parseLong(bytes);
        }
    }

    public VersionInfo(BoxInput msg, ShortLayout marker) {
        super(msg);
        parseShort(msg.getData());
    }

    public static class ShortLayout {
        public ShortLayout() {
        }
    }

    public final void parseLong(byte[] bytes) {
        major = ByteUtils.bytesToInt(bytes[4],
                bytes[5],
                bytes[6],
                bytes[7]);

        minor = ByteUtils.bytesToShort(bytes[10],
                bytes[11]);
    }

    public final void parseShort(byte[] bytes) {
        major = ByteUtils.bytesToShort(bytes[2], bytes[3]);

        minor = ByteUtils.bytesToShort(bytes[6], bytes[7]);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
