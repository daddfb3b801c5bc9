/*
 * Reads two integers from the first four payload bytes, one per byte pair, and reports the first
 * as a whole percentage of the second.
 */
package com.android.mltcode.paycertificationapi;

public class PairedValueRecord extends BaseMessage {
    public int numerator;
    public int denominator;

    public PairedValueRecord(BoxInput data) {
        super(BoxType.PAIRED_VALUE_RECORD);
        byte[] bytes = data.getBytes();
        this.numerator = ByteUtils.combineBytes(bytes[0], bytes[1]);
        this.denominator = ByteUtils.combineBytes(bytes[2], bytes[3]);
    }

    public int getPercentage() {
        // Integer division truncates, e.g. 3 and 8 give 37.
        return (this.numerator * 100) / this.denominator;
    }
}
