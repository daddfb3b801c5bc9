/*
 * Splits a message header's type bytes into a type code and a subtype code, and answers which
 * named constant each one equals; the payload size is the header's length.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * response header frame.
 */
public class ResponseHeaderFrame extends BaseMessage {

    public static Logger LOG = Logger.getLogger(ResponseHeaderFrame.class);

    public static final int CODE_5 = 0x0005;
    public static final int CODE_16 = 0x0010;
    public static final int CODE_32 = 0x0020;
    public static final int CODE_64 = 0x0040;
    public static final int CODE_1280 = 0x0500;
    public static final int CODE_1536 = 0x0600;

    public int typeCode;
    public int subtypeCode;

    public ResponseHeaderFrame(BoxInput input) {
        super(input);
        // The type bytes need at least four entries, because bytes 0 and 1 form typeCode and bytes
        // 2 and 3 form subtypeCode; a shorter array throws ArrayIndexOutOfBoundsException.
        byte[] type = this.getHeader().getTypeBytes();
        this.typeCode = ByteUtils.toInt16(type[0], type[1]);
        this.subtypeCode = ByteUtils.toInt16(type[2], type[3]);
    }

    public boolean isSubtype32() {
        return this.subtypeCode == CODE_32;
    }

    public boolean isSubtype64() {
        return this.subtypeCode == CODE_64;
    }

    public boolean isType1536() {
        return this.typeCode == CODE_1536;
    }

    public boolean isType1280() {
        return this.typeCode == CODE_1280;
    }

    public boolean isSubtype16() {
        return this.subtypeCode == CODE_16;
    }

    public int getPayloadSize() {
        return this.getHeader().getLength();
    }

    public boolean isSubtype5() {
        return this.subtypeCode == CODE_5;
    }
}
