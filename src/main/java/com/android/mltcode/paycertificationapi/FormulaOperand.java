package com.android.mltcode.paycertificationapi;

/**
 * An item of a parsed formula, written back as formula text and as its bytes.
 */
public abstract class FormulaOperand {

    /** Clears what the item refers to outside its own value. */
    public abstract void clear();

    public abstract void appendTo(StringBuffer buffer);

    public abstract byte[] toBytes();
}
