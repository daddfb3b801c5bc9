package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** LookupTranslator replaces each key by its value, the longest key first, and leaves the rest alone. */
public class LookupTranslatorTest {

    @Test
    @SuppressWarnings("deprecation")
    public void longestKeyWins() {
        LookupTranslator translator = new LookupTranslator(
                new String[][]{{"&", "&amp;"}, {"<", "&lt;"}, {"ab", "[2]"}, {"abc", "[3]"}});
        assertEquals("a&lt;b&amp;c [3]d [2]", translator.translate("a<b&c abcd ab"));
    }
}
