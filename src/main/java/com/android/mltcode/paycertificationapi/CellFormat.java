package com.android.mltcode.paycertificationapi;

/**
 * The format (font, alignment, borders) a spreadsheet cell is shown with.
 */
public interface CellFormat {
}
