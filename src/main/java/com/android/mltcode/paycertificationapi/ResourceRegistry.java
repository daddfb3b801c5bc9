/*
 * Lazily builds and caches two font tables and four font holders, and maps marker font references
 * to them. Each getter checks its field and, when it is null, calls a synchronized init method
 * that creates the object. Holders built on a table call getPrimaryTable or getSecondaryTable, so
 * a table is created only when something first needs it. resolveFont swaps a DEFAULT, FALLBACK,
 * ITALIC or BOLD marker for its cached holder, then binds the table that matches the font's
 * family.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class ResourceRegistry {
    public static Logger LOGGER = Logger.getLogger(ResourceRegistry.class);
    public FontTable primaryTable = null;
    public FontTable secondaryTable = null;
    public FontHolder defaultFont = null;
    public FontHolder fallbackFont = null;
    public FontHolder defaultTypeface;
    public FontHolder boldFont = null;

    public FontHolder getDefaultFont() {
        if (defaultFont == null) {
            initDefaultFont();
        }
        return defaultFont;
    }

    /**
     * Passes the primary table to the constructor and sets it again through setTable. Both calls
     * return the same cached table, because only the first getPrimaryTable call creates it.
     */
    public final synchronized void initDefaultFont() {
        defaultFont = new FontHolder(getPrimaryTable(), FontFlags.NONE);
        defaultFont.setTable(getPrimaryTable());
    }

    public final synchronized void initPrimaryTable() {
        primaryTable = new FontTable(FontFamily.PRIMARY);
    }

    public final synchronized void initSecondaryTable() {
        secondaryTable = new FontTable(FontFamily.SECONDARY);
    }

    public FontHolder getBoldFont() {
        if (defaultTypeface == null) {
            initBoldFont();
        }
        return defaultTypeface;
    }

    /**
     * Fills defaultTypeface, which getBoldFont returns. It is built from DefaultFonts.NORMAL with
     * no table argument, and resolveFont binds a table to it afterwards if its family matches.
     */
    public final synchronized void initBoldFont() {
        defaultTypeface = new FontHolder(DefaultFonts.NORMAL);
    }

    public FontTable getPrimaryTable() {
        if (primaryTable == null) {
            initPrimaryTable();
        }
        return primaryTable;
    }

    public FontTable getSecondaryTable() {
        if (secondaryTable == null) {
            initSecondaryTable();
        }
        return secondaryTable;
    }

    public FontHolder getFallbackFont() {
        if (fallbackFont == null) {
            initFallbackFont();
        }
        return fallbackFont;
    }

    public FontHolder getItalicFont() {
        if (boldFont == null) {
            initItalicFont();
        }
        return boldFont;
    }

    public final synchronized void initFallbackFont() {
        fallbackFont = new FontHolder(getSecondaryTable(), FontFlags.NONE);
    }

    /**
     * Fills boldFont, which getItalicFont returns, pairing the primary table with a
     * FontSourceParser built from a fixed string.
     */
    public final synchronized void initItalicFont() {
        boldFont = new FontHolder(getPrimaryTable(), new FontSourceParser(";;;"));
    }

    public ResolvableFont resolveFont(ResolvableFont font) {
        if (font == FontFamily.DEFAULT) {
            font = getDefaultFont();
        } else if (font == FontFamily.FALLBACK) {
            font = getFallbackFont();
        } else if (font == FontFamily.ITALIC) {
            font = getItalicFont();
        } else if (font == FontStyle.BOLD) {
            font = getBoldFont();
        }
        // Runs for every font, whether it was replaced above or passed in unchanged; a font of any
        // other family keeps its current table. Example: FontStyle.BOLD yields the getBoldFont
        // holder, and if that holder's family is PRIMARY it is bound to the primary table.
        if (font.getFamily() == FontFamily.PRIMARY) {
            font.setTable(getPrimaryTable());
        } else if (font.getFamily() == FontFamily.SECONDARY) {
            font.setTable(getSecondaryTable());
        }
        return font;
    }
}
