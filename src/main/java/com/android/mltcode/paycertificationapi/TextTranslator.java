package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Writer;

/**
 * Turns a text into another and writes the result to a Writer; CsvEscaping's Quoter and Unquoter are two of them.
 */
public abstract class TextTranslator {

    public abstract void translate(CharSequence seq, Writer out) throws IOException;
}
