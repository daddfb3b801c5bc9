package com.android.mltcode.paycertificationapi;

/**
 * The kind of a spreadsheet cell's content.
 */
public enum CellType {
    EMPTY, LABEL, STRING, NUMBER, BOOLEAN, DATE, DATA, FORMULA, NUMBER_FORMULA, STRING_FORMULA, BOOLEAN_FORMULA,
    DATE_FORMULA, FORMULA_ERROR
}
