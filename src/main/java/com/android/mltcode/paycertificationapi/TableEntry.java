/*
 * Declares getters for a table entry's position, display settings and label. It has no setters.
 */
package com.android.mltcode.paycertificationapi;

public interface TableEntry {

    int getIndex();

    int getRow();

    ExtendedConfig getValue2();

    boolean isHidden();

    CellFormat getFormat();

    CellType getType();

    String getLabel();

}
