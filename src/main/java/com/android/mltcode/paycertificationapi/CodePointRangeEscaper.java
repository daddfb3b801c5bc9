package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the code points of a range as Java unicode escapes: those between below and above
 * (inclusive) when between is set, else those outside. A code point above U+FFFF is written in the
 * form toEscapedUnicode gives.
 */
public class CodePointRangeEscaper extends CodePointTranslator {
    public final int below;
    public final int above;
    public final boolean between;

    public CodePointRangeEscaper(int below, int above, boolean between) {
        this.below = below;
        this.above = above;
        this.between = between;
    }

    @Override
    public boolean translateCodePoint(int codePoint, Writer out) throws IOException {
        boolean inside = codePoint >= below && codePoint <= above;
        if (inside != between) {
            return false;
        }
        if (codePoint > 0xFFFF) {
            out.write(toEscapedUnicode(codePoint));
        } else {
            out.write(String.format("\\u%04X", codePoint));
        }
        return true;
    }

    /** The escape of a code point above U+FFFF. */
    public String toEscapedUnicode(int codePoint) {
        return "\\u" + hex(codePoint);
    }
}
