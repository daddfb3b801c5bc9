package com.android.mltcode.paycertificationapi;

/**
 * The settings of a CSV reader: its format (delimiter, quote and escape chars; comma, double quote
 * and double quote unless set).
 */
public class CsvSettings {
    public final Format format = new Format();

    public Format getFormat() {
        return format;
    }

    /** The chars a CSV text is written with. */
    public static class Format {
        public char delimiter = ',';
        public char quote = '"';
        public char escape = '"';

        public char getDelimiter() {
            return delimiter;
        }

        public char getQuote() {
            return quote;
        }

        public char getEscape() {
            return escape;
        }
    }
}
