package com.android.mltcode.paycertificationapi;

/**
 * The workbook settings a string is read with.
 */
public class ReadSettings extends WorkbookSettings {
}
