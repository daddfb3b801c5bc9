/*
 * Pairs the text translation path with four key names: source, text form, original language and
 * translation language.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class ToTranslatorText {
    @NonNull2
    public static final String URL = "/translator/translatorText";
    /**
     * These fields carry a FLAG_ prefix, but the key strings themselves contain no "flag" text;
     * for example, FLAG_SOURCE is just "source".
     */
    @NonNull2
    public static final String FLAG_SOURCE = "source";
    @NonNull2
    public static final String FLAG_TEXT_FORM = "textForm";
    @NonNull2
    public static final String FLAG_ORIGINAL_LANGUAGE = "originalLanguage";
    @NonNull2
    public static final String FLAG_TRANSLATION_LANGUAGE = "translationLanguage";


    private ToTranslatorText() {
    }

    @NonNull2
    public static final ToTranslatorText INSTANCE = new ToTranslatorText();
}
