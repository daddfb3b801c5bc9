package com.android.mltcode.paycertificationapi;

import android.graphics.Typeface;

/**
 * A font as an animation names it: family, name and style, and the Typeface once one is known.
 */
public class FontDescriptor {
    public final String family;
    public final String name;
    public final String style;
    public Typeface typeface;

    public FontDescriptor(String family, String name, String style) {
        this.family = family;
        this.name = name;
        this.style = style;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
