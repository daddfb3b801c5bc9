/*
 * Replaces text at one index using a table of key/value pairs, preferring the longest key that
 * matches. The constructor records each key's first character and the shortest and longest key
 * lengths. translate uses these to reject an index quickly and to limit the search. It then writes
 * the replacement and returns how many characters were consumed, or 0 when nothing matches.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

@Deprecated
public class LookupTranslator extends CharSequenceTranslator {

    public final HashMap<String, String> lookup = new HashMap<>();

    /**
     * If the character at the index is not in this set, translate returns 0 without trying any
     * lookup.
     */
    public final HashSet<Character> prefixChars = new HashSet<>();

    public final int minPrefixLength;

    public final int maxPrefixLength;


    /**
     * A key that repeats keeps its last value. With null or no pairs, min stays Integer.MAX_VALUE
     * and max stays 0, so the loop in translate never runs.
     */
    public LookupTranslator(final CharSequence[]... lookup) {
        int lmin = Integer.MAX_VALUE;
        int lmax = 0;
        if (lookup != null) {
            for (final CharSequence[] seq : lookup) {
                this.lookup.put(seq[0].toString(), seq[1].toString());
                this.prefixChars.add(seq[0].charAt(0));
                final int currentLen = seq[0].length();
                if (currentLen < lmin) {
                    lmin = currentLen;
                }
                if (currentLen > lmax) {
                    lmax = currentLen;
                }
            }
        }
        this.minPrefixLength = lmin;
        this.maxPrefixLength = lmax;
    }

    @Override
    public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        if (prefixChars.contains(input.charAt(index))) {
            int max = maxPrefixLength;
            // Keeps the substring inside the input; with length 10, index 8 and a longest key of
            // 4, only 2 characters are tried.
            if (index + max > input.length()) {
                max = input.length() - index;
            }
            // Longest first: with keys "&" and "&amp;", input "&amp;x" at index 0 tries length 5
            // first, matches, and returns 5.
            for (int i = max; i >= minPrefixLength; i--) {
                final CharSequence subSeq = input.subSequence(index, index + i);
                final String result = lookup.get(subSeq.toString());

                if (result != null) {
                    out.write(result);
                    return i;
                }
            }
        }
        return 0;
    }
}
