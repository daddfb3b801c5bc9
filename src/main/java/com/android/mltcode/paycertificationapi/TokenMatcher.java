package com.android.mltcode.paycertificationapi;

/**
 * Matches a token at a place in a text: gives the number of chars matched there, 0 for none.
 */
public interface TokenMatcher {
    /**
     * @param buffer      the text
     * @param start       where to match
     * @param bufferStart where the valid text begins
     * @param bufferEnd   where the valid text ends (exclusive)
     */
    int matchAt(char[] buffer, int start, int bufferStart, int bufferEnd);

    default int matchAt(CharSequence buffer, int start, int bufferStart, int bufferEnd) {
        return matchAt(buffer.toString().toCharArray(), start, bufferStart, bufferEnd);
    }

    /** The number of chars this matcher matches, 0 when it varies. */
    default int size() {
        return 0;
    }

    /** The number of chars matched at start, the whole buffer being valid text. */
    default int matchLength(CharSequence buffer, int start) {
        return matchAt(buffer, start, 0, buffer.length());
    }

    /** This matcher followed by next. */
    default TokenMatcher andThen(TokenMatcher next) {
        return new Matchers.SequenceMatcher(this, next);
    }
}
