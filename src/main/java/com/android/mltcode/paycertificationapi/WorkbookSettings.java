package com.android.mltcode.paycertificationapi;

/**
 * Settings of a workbook: the encoding of its one-byte strings (Windows Latin 1 unless set).
 */
public class WorkbookSettings implements ParseContext {
    public String encoding = "Cp1252";

    @Override
    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
