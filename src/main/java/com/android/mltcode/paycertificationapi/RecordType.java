package com.android.mltcode.paycertificationapi;

/**
 * The type of a record, known by its code. The escher record types (PacketType) are RecordTypes;
 * a formula token's type (Token) is written as one byte.
 */
public interface RecordType {
    Token BOOLEAN = Token.BOOLEAN;
    PacketType CONTAINER = PacketType.CONTAINER;

    int getTypeCode();

    /** Formula token types by their one-byte codes. */
    enum Token {
        BOOLEAN(0x1d);

        private final byte code;

        Token(int code) {
            this.code = (byte) code;
        }

        public byte getCode() {
            return code;
        }
    }
}
