/*
 * Holds an integer decoded from record bytes together with parsed formula tokens; read fills value
 * from two bytes, and the getters and setters expose both fields unchanged.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

import jxl.biff.formula.O0aoO;

public abstract class BiffTokenRecord extends FormulaOperand implements ReadableRecord {

    /**
     * The value read from the record data
     */
    public int value;
    /**
     * The parsed formula tokens
     */
    public O0aoO[] tokens;

    public final void setValue(int i) {
        this.value = i;
    }

    public void setTokens(O0aoO[] tokens) {
        this.tokens = tokens;
    }

    @Override
    public byte[] getBytes() {
        return null;
    }

    public void resetStack(Stack stack) {
    }

    public int getValue() {
        return this.value;
    }

    public O0aoO[] getTokens() {
        return this.tokens;
    }

    public int getRecordSize() {
        return 5;
    }

    @Override
    public int read(byte[] data, int i) {
        // Both data[i] and data[i + 1] must exist; the returned 2 tells the caller how many bytes
        // were consumed.
        this.value = ByteUtils.getInt(data[i], data[i + 1]);
        return 2;
    }
}
