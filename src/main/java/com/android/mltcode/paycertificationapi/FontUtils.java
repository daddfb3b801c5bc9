/*
 * Static helper that starts an Android Font.Builder from an existing Font, so its settings can be
 * changed and a new Font built.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.fonts.Font;

public final class FontUtils {

    /**
     * Converts an existing {@link Font} into a {@link Font.Builder builder} such that it can be used
     * to create a modified font.
     *
     * @param font the existing font.
     * @return a new font.Builder instance.
     */
    public static Font.Builder toBuilder(Font font) {
        return new Font.Builder(font);
    }
}
