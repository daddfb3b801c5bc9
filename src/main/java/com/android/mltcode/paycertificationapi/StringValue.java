/*
 * Mutable holder for one string. The no-argument constructor leaves text null until setText is
 * called.
 */
package com.android.mltcode.paycertificationapi;

public class StringValue {
    public String text;

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }

    public StringValue(String str) {
        this.text = str;
    }

    public StringValue() {
    }
}
