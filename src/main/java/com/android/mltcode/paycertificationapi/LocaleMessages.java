/*
 * Returns message strings by index from per-locale tables, chosen by the shared currentLocale. US
 * and traditional Chinese have their own tables, and every other locale falls back to
 * DefaultMessages. getText reads the main TEXTS table and, for an out-of-range index, falls back
 * to entry 1 of the TEXTS_ALT table through getTextOrEmpty.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Locale;

public class LocaleMessages {

    /**
     * Static and public, so assigning it switches the table for every later lookup by any caller.
     */
    public static Locale currentLocale = Locale.CHINA;

    public static String getText(int index) {
        //default text
        String[] TEXTS = DefaultMessages.TEXTS;
        //English
        if (currentLocale.equals(Locale.US)) {
            TEXTS = UsMessages.TEXTS;
        }
        //Traditional Chinese
        if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
            TEXTS = TraditionalChineseMessages.TEXTS;
        }
        // Index 0 is rejected here, so TEXTS[0] is never returned. For example, index 0 or
        // TEXTS.length yields getTextOrEmpty(1).
        if ((index <= 0) || (index >= TEXTS.length)) {
            return getTextOrEmpty(1);
        }
        return TEXTS[index];
    }

    public static String getTextOrEmpty(int index) {
        //default text
        String[] TEXTS_ALT = DefaultMessages.TEXTS_ALT;
        //English
        if (currentLocale.equals(Locale.US)) {
            TEXTS_ALT = UsMessages.TEXTS_ALT;
        }
        //Traditional Chinese
        if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
            TEXTS_ALT = TraditionalChineseMessages.TEXTS_ALT;
        }
        // Unlike getText, index 0 is valid here. Out-of-range indexes give an empty string, not an
        // exception.
        if (index < 0 || (index >= TEXTS_ALT.length)) {
            return "";
        }
        return TEXTS_ALT[index];
    }
}
