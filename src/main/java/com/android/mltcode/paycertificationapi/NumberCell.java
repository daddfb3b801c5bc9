/*
 * Number cell read from a binary record. The constructor decodes the double value from the record
 * data and picks the display format by the cell's XF index. The getters return the value, the
 * NUMBER type and the value formatted as text.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jxl.read.biff.OaO;

public class NumberCell extends BaseCell implements NumericCell {
    public static Logger LOGGER = Logger.getLogger(NumberCell.class);
    public NumberFormat format;
    public double value;
    public static DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.###");

    public NumberCell(BoxInput boxInput, CellContext2 cellContext2, OaO parent) {
        super(boxInput, cellContext2, parent);
        // The record data must be at least 10 bytes long, or reading index 9 throws.
        byte[] data = getRecord().getData();
        // bytes 6..9 hold the packed number
        this.value = NumberDecoder.getDouble(ByteUtils.getInt(data[6], data[7], data[8], data[9]));
        this.format = cellContext2.getNumberFormat(getXFIndex());
        // When the XF index has no number format, "#.###" is used so that formatting never meets
        // null; 3.14159 then shows as 3.142.
        if (this.format == null) {
            this.format = DEFAULT_FORMAT;
        }
    }

    @Override
    public CellType getType() {
        return CellType.NUMBER;
    }

    @Override
    public double getValue() {
        return this.value;
    }

    @Override
    public NumberFormat getNumberFormat() {
        return this.format;
    }

    @Override
    public String getFormattedValue() {
        return this.format.format(this.value);
    }
}
