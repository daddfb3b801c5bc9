package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;

/**
 * Abstract {@link CharSequenceTranslator} that operates on individual code points
 * rather than characters.  This is a convenience class that makes it easy
 * to write translators that perform transformations on specific code
 * points without needing to handle surrogate pairs.
 */
public abstract class CodePointTranslator extends CharSequenceTranslator {
    /**
     * Translate the specified code point into another.
     *
     * @param codePoint int character input to translate
     * @param out The <code>Writer</code> to write the results to
     * @return boolean as to whether translation occurred or not
     * @throws IOException if and only if the Writer produces an IOException
     */
    public abstract boolean translateCodePoint(int codePoint, Writer out) throws IOException;

    /**
     * Implementation of translate for character data.
     * This method only translates the first set of characters at the given index.
     *
     * @param input CharSequence that is being translated
     * @param index int representing the current point of translation
     * @param out Writer to translate the text to
     * @return int count of translated characters
     * @throws IOException if and only if Writer produces an IOException
     */
    @Override
    public final int translate(final CharSequence input, final int index, final Writer out)
        throws IOException {
        // Reads the whole code point at index, so a surrogate pair reaches translateCodePoint as
        // one value. Reports one character consumed when it translates and zero when it does not,
        // whatever the width of the code point.
        return translateCodePoint(Character.codePointAt(input, index), out) ? 1 : 0;
    }
}
