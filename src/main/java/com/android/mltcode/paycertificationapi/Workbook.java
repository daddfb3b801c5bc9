package com.android.mltcode.paycertificationapi;

/**
 * A workbook: its sheets, by index.
 */
public interface Workbook {
    int getNumberOfSheets();

    Sheet getSheet(int index);
}
