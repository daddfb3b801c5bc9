package com.android.mltcode.paycertificationapi;

/**
 * A sheet of a workbook: its name, its settings and its rows of cells.
 */
public interface Sheet {
    String getName();

    Settings getSettings();

    int getRowCount();

    /** The cells of a row, left to right. */
    TableEntry[] getRow(int row);

    /** What is set on a sheet. */
    interface Settings {
        boolean isHidden();
    }
}
