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

    default int getRows() {
        return getRowCount();
    }

    /** The length of the longest row. */
    default int getColumns() {
        int columns = 0;
        for (int row = 0; row < getRowCount(); row++) {
            columns = Math.max(columns, getRow(row).length);
        }
        return columns;
    }

    /** A cell; a sheet whose rows differ in length gives its own, for the cells past a short row. */
    default TableEntry getCell(int column, int row) {
        return getRow(row)[column];
    }

    /** What is set on a sheet. */
    interface Settings {
        boolean isHidden();
    }
}
