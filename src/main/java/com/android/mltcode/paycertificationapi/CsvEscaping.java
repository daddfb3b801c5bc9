/*
 * Escapes and unescapes single CSV fields. Quoter wraps a field in quotes and doubles the quotes
 * inside it when it holds a comma, a quote, a carriage return or a line feed. Unquoter reverses
 * that. Both write to a Writer and use the constants defined here.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.Writer;

/**
 * CsvEscaping provides functionality to escape or  unescape CSV data.
 */
public final class CsvEscaping {
    public static final char   SEPARATOR = ',';
    public static final char   QUOTE = '"';

    public static char[] getSpecialChars() {
        return SPECIAL_CHARS;
    }

    public static String getQuoteString() {
        return QUOTE_STRING;
    }

    public static String getDoubleQuote() {
        return DOUBLE_QUOTE;
    }

    public static final String QUOTE_STRING = String.valueOf(QUOTE);
    public static final String DOUBLE_QUOTE = QUOTE_STRING+QUOTE_STRING;
    /**
     * These are the four characters that make Quoter wrap a field, and the test Unquoter applies
     * to the text inside the quotes.
     */
    public static final char[] SPECIAL_CHARS = new char[] { SEPARATOR, QUOTE, '\r', '\n' };

    public static class Quoter extends TextTranslator {

        @Override
        public void translate(CharSequence seq, Writer out) throws IOException {
            String value = seq.toString();
            // Example: a,b becomes "a,b", say "hi" becomes "say ""hi""", and plain text passes
            // through unchanged.
            if (StringUtils.containsNone(value, SPECIAL_CHARS)) {
                out.write(value);
            } else {
                out.write(QUOTE);
                out.write(StringUtils.replace(value, QUOTE_STRING, DOUBLE_QUOTE));
                out.write(QUOTE);
            }
        }
    }

    public static class Unquoter extends TextTranslator {

        @Override
        public void translate(CharSequence seq, Writer out) throws IOException {
            // Only a field that both starts and ends with a quote is unwrapped; any other field is
            // written back exactly as given.
            if (seq.charAt(0) == QUOTE && seq.charAt(seq.length()-1) == QUOTE) {
                String value = seq.subSequence(1, seq.length()-1).toString();
                // Example: "a""b" gives the inner text a""b, which holds a quote, so it becomes
                // a"b. "abc" has no special character inside and becomes abc.
                if (StringUtils.containsAny(value, SPECIAL_CHARS)) {
                    out.write(StringUtils.replace(value, DOUBLE_QUOTE, QUOTE_STRING));
                } else {
                    out.write(value);
                }
            } else {
                out.write(seq.toString());
            }
        }
    }
}
