package com.android.mltcode.paycertificationapi;

/**
 * Escapes a code point as a pair of UTF-16 surrogate escapes.
 *
 */
@Deprecated
public class UnicodeEscaper extends CodePointRangeEscaper {

    public UnicodeEscaper(final int below, final int above, final boolean between) {
        super(below, above, between);
    }

    /**
     * Constructs a <code>UnicodeEscaper</code> with the bounds <code>codePoint</code> and
     * <code>Integer.MAX_VALUE</code>.
     *
     * @param codePoint the lower bound
     * @return the newly created {@code UnicodeEscaper} instance
     */
    public static UnicodeEscaper atLeast(final int codePoint) {
        // Passes codePoint as the lower bound and Integer.MAX_VALUE as the upper one, with between
        // set to false.
        return outsideOf(codePoint, Integer.MAX_VALUE);
    }

    /**
     * Constructs a <code>UnicodeEscaper</code> with the bounds <code>0</code> and <code>codePoint</code>.
     *
     * @param codePoint the upper bound
     * @return the newly created {@code UnicodeEscaper} instance
     */
    public static UnicodeEscaper atMost(final int codePoint) {
        // Passes 0 as the lower bound and codePoint as the upper one, with between set to false.
        return outsideOf(0, codePoint);
    }

    /**
     * Constructs a <code>UnicodeEscaper</code> for the specified range with <code>between</code>
     * set to <code>false</code>.
     *
     * @param below int value representing the lowest code point boundary
     * @param above int value representing the highest code point boundary
     * @return the newly created {@code UnicodeEscaper} instance
     */
    public static UnicodeEscaper outsideOf(final int below, final int above) {
        return new UnicodeEscaper(below, above, false);
    }

    /**
     * Constructs a <code>UnicodeEscaper</code> for the specified range with <code>between</code>
     * set to <code>true</code>.
     *
     * @param below int value representing the lowest code point boundary
     * @param above int value representing the highest code point boundary
     * @return the newly created {@code UnicodeEscaper} instance
     */
    public static UnicodeEscaper betweenWithFlag(final int below, final int above) {
        return new UnicodeEscaper(below, above, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toEscapedUnicode(final int codepoint) {
        // Character.toChars returns two chars only for code points above 0xFFFF. For example,
        // 0x1F600 gives 0xD83D and 0xDE00, and each is passed to CharSequenceTranslator.hex. A
        // code point at or below 0xFFFF gives one char, and reading index 1 then throws
        // ArrayIndexOutOfBoundsException.
        final char[] surrogatePair = Character.toChars(codepoint);
        return "\\u" + CharSequenceTranslator.hex(surrogatePair[0]) + "\\u" + CharSequenceTranslator.hex(surrogatePair[1]);
    }

}
