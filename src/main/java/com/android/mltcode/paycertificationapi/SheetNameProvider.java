package com.android.mltcode.paycertificationapi;

/**
 * Gives the name of a workbook's sheet by its index, for cell references.
 */
public interface SheetNameProvider {
    String getSheetName(int sheet);
}
