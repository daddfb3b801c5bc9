package com.android.mltcode.paycertificationapi;

/**
 * What reading a workbook's records needs to know: the encoding of its one-byte strings.
 */
public interface ParseContext {
    String getEncoding();
}
