package com.android.mltcode.paycertificationapi;

/**
 * Options a JSON reader is created with. Non-numeric numbers (NaN, Infinity) are allowed unless
 * turned off.
 */
public final class JsonOptions {
    public boolean allowNonNumericNumbers = true;

    public boolean allowNonNumericNumbers() {
        return allowNonNumericNumbers;
    }

    public JsonOptions setAllowNonNumericNumbers(boolean allow) {
        this.allowNonNumericNumbers = allow;
        return this;
    }
}
