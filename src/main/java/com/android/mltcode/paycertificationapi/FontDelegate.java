package com.android.mltcode.paycertificationapi;

import android.graphics.Typeface;

/**
 * Lets a caller hand FontManager its own fonts, as a Typeface or as an asset path. Each method
 * gives null when the caller has no font for that family, so the manager looks further.
 */
public class FontDelegate {
    public Typeface fetchFont(String fontFamily) {
        return null;
    }

    public Typeface fetchFont(String fontFamily, String fontStyle, String fontName) {
        return null;
    }

    public String getFontPath(String fontFamily) {
        return null;
    }

    public String getFontPath(String fontFamily, String fontStyle, String fontName) {
        return null;
    }
}
