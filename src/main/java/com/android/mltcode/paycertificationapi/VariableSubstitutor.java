package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.StringSubstitutor;
import org.apache.commons.text.TextStringBuilder;
import org.apache.commons.text.matcher.StringMatcher;

/**
 * Replaces variables such as ${name} in a text with their values, handing the work to a
 * commons-text StringSubstitutor, whose prefix, suffix and escape char it reports.
 */
public class VariableSubstitutor {
    public final StringSubstitutor substitutor;

    public VariableSubstitutor(StringSubstitutor substitutor) {
        this.substitutor = substitutor;
    }

    public char getEscapeChar() {
        return substitutor.getEscapeChar();
    }

    public TokenMatcher getVariablePrefixMatcher() {
        return tokenMatcher(substitutor.getVariablePrefixMatcher());
    }

    public TokenMatcher getVariableSuffixMatcher() {
        return tokenMatcher(substitutor.getVariableSuffixMatcher());
    }

    /** Replaces the variables in the whole builder; true if any was replaced. */
    public boolean replaceIn(TextStringBuilder builder) {
        return substitutor.replaceIn(builder);
    }

    /** Replaces the variables in length chars from offset, the rest of the builder staying. */
    public boolean replaceInRange(TextStringBuilder builder, int offset, int length) {
        return substitutor.replaceIn(builder, offset, length);
    }

    private static TokenMatcher tokenMatcher(StringMatcher matcher) {
        return new TokenMatcher() {
            @Override
            public int matchAt(char[] buffer, int start, int bufferStart, int bufferEnd) {
                return matcher.isMatch(buffer, start, bufferStart, bufferEnd);
            }

            @Override
            public int matchAt(CharSequence buffer, int start, int bufferStart, int bufferEnd) {
                return matcher.isMatch(buffer, start, bufferStart, bufferEnd);
            }

            @Override
            public int size() {
                return matcher.size();
            }
        };
    }
}
