package com.android.mltcode.paycertificationapi;

/**
 * The kind of a box (packet or message); each packet class names its own.
 */
public enum BoxType {
    ACK, BYTES, BYTE_FLAG, EMPTY_RESPONSE, FLAG, FRAME, HANDLER, MULTI_STRING, PAIRED_VALUE_RECORD,
    QUANTITY, RANGE_LIST, SHORT_COMMAND, STATUS, STRING_SAMPLE, TEXT, VALUE, VALUE_PAIR
}
