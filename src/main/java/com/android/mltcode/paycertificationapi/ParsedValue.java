package com.android.mltcode.paycertificationapi;

/**
 * A value parsed from a text, kept with the text; a subclass parses its type.
 *
 * @param <T> the value type
 */
public abstract class ParsedValue<T> {
    public T value;
    public String text;

    protected ParsedValue() {
    }

    protected ParsedValue(T value, String text) {
        this.value = value;
        this.text = text;
    }

    public abstract T parse(String text);
}
