/*
 * Writes a char sequence to a java.util.Formatter after optional truncation and padding, and every
 * public append method delegates to appendFormatted with a pad character and an optional suffix.
 * appendFormatted first cuts the text to the precision, with the suffix at the end of the cut
 * text. It then pads the text up to the minimum width on the side chosen by the LEFT_JUSTIFY flag.
 * It returns the same Formatter, so calls can be chained.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Formattable;
import java.util.FormattableFlags;
import java.util.Formatter;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Helpers for writing padded and truncated text to a {@link Formatter}.
 */
@Deprecated
public class FormatUtils {

    /**
     * Used by formatToString; when the argument is a Formattable, the %s conversion calls its
     * formatTo method.
     */
    public static final String STRING_FORMAT = "%s"; //$NON-NLS-1$

    public static Formatter appendPadded(CharSequence in, final Formatter out,
            final int fw, final int len, final int pr) {
        // Pads with spaces and passes no suffix, so over-long input is cut to exactly pr chars.
        return appendFormatted(in, out, fw, len, pr, ' ', null);
    }

    /**
     * This method return the provided <code>formattable</code> as a string,
     * using the {@link #STRING_FORMAT default string format}.
     *
     * @see java.util.Formattable#formatTo(Formatter, int, int, int)
     */
    public static String formatToString(final Formattable formattable) {
        return String.format(STRING_FORMAT, formattable);
    }

    /**
     * Example: With an input string of "foobar", flags set to
     * LEFT_JUSTIFY, length 10, precision of 6 and pad character '@', the
     * following output will be sent to the formatter: "foobar@@@@"
     *
     * @param in
     *            The input char sequence.
     * @param out
     *            The formatter to use for output.
     * @param fw
     *            Formatting flags; with LEFT_JUSTIFY the padding goes to the
     *            right, otherwise to the left.
     * @param len
     *            The minimum length of the output; shorter output is padded
     *            up to it.
     * @param pr
     *            If zero or greater and less than the input length, the input
     *            char sequence is truncated to this many chars.
     * @param pad
     *            Character to pad the input with, if needed.
     * @return the provided formatter.
     */
    public static Formatter appendPaddedWith(final CharSequence in,
            final Formatter out, final int fw, final int len, final int pr,
            final char pad) {
        // Same as appendPadded, but with a chosen pad character.
        return appendFormatted(in, out, fw, len, pr, pad, null);
    }

    /**
     * Appends the provided char sequence to the given formatter, padded with
     * spaces and, when truncated, ending with the given suffix.
     *
     * @param in
     *            The input char sequence.
     * @param out
     *            The formatter to use for output.
     * @param flags
     *            Formatting flags.
     * @param minWidth
     *            The minimum length of the output.
     * @param precision
     *            If zero or greater and less than the input length, the input
     *            char sequence is truncated to this many chars, the suffix
     *            included.
     * @param suffix
     *            Character sequence that ends a truncated input.
     * @return the provided formatter.
     */
    public static Formatter appendEllipsized(final CharSequence in,
            final Formatter out, final int flags, final int minWidth,
            final int precision, final CharSequence suffix) {
        // Example: "foobarbaz" with precision 6 and suffix "..." becomes "foo...", which is then
        // space-padded up to minWidth.
        return appendFormatted(in, out, flags, minWidth, precision, ' ', suffix);
    }

    /**
     * Example: With an input string of "foobar", flags set to
     * LEFT_JUSTIFY, length 10, and pad character '@', the following output
     * will be sent to the formatter: "foobar@@@@"
     *
     * @param in
     *            The input char sequence.
     * @param out
     *            The formatter to use for output.
     * @param fw
     *            Formatting flags; with LEFT_JUSTIFY the padding goes to the
     *            right, otherwise to the left.
     * @param len
     *            The minimum length of the output; shorter output is padded
     *            up to it.
     * @param pr
     *            If zero or greater and less than the input length, the input
     *            char sequence is truncated to this many chars, the suffix
     *            included.
     * @param pad
     *            Character to pad the input with, if needed.
     * @param suffix
     *            Character sequence that ends a truncated input, if any.
     * @return the provided formatter.
     */
    public static Formatter appendFormatted(final CharSequence in,
            final Formatter out, final int fw, final int len, final int pr,
            final char pad, final CharSequence suffix) {
        // the suffix has to fit within the precision
        ArgumentChecks.checkArgument(suffix == null || pr < 0 || suffix.length() <= pr,
                "Specified ellipsis '%1$s' exceeds precision of %2$s", //$NON-NLS-1$
                suffix, pr);

        // Works on a copy of the characters, so the caller's sequence is not modified.
        final StringBuilder current = new StringBuilder(in);

        // A negative precision turns truncation off, and input no longer than the precision is
        // kept whole.
        if (pr >= 0 && pr < in.length()) {
            final CharSequence suffixInput = ObjectUtils.o0OalLa(suffix, "");
            // Replaces everything from pr minus the suffix length to the end, so the result is
            // exactly pr chars long: "foobar" with pr 4 and suffix ".." gives replace(2, 6, "..")
            // = "fo..", and with an empty suffix replace(4, 6, "") = "foob".
            current.replace(pr - suffixInput.length(), in.length(),
                    suffixInput.toString());
        }

        // Other flag bits are ignored; only LEFT_JUSTIFY decides which side gets the padding.
        final boolean left = (fw & FormattableFlags.LEFT_JUSTIFY) == FormattableFlags.LEFT_JUSTIFY;
        int i = current.length();
        // Adds len minus the current length in pad chars, one per pass. They go at the end when
        // left-justified and at the front otherwise, so "foob" with len 6 gives "foob  " or "
        // foob". Nothing is added when the text already reaches len.
        while (i < len) {
            current.insert(left ? i : 0, pad);
            ++i;
        }

        out.format(STRING_FORMAT, current.toString());
        return out;
    }

}
