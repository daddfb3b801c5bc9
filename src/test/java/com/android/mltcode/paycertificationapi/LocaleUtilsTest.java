package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;

/** Locale strings parse into their parts, bad forms are refused, and a fallback chain steps down to the language. */
public class LocaleUtilsTest {

    @Test
    public void parsesAndRefuses() {
        assertEquals(new Locale("fr", "CA"), LocaleUtils.parseLocale("fr_CA"));
        assertEquals(new Locale("es", "419"), LocaleUtils.parseLocale("es_419"));
        assertEquals(new Locale("", "GB", "x"), LocaleUtils.parseLocaleTag("_GB_x"));
        assertThrows(IllegalArgumentException.class, () -> LocaleUtils.parseLocale("en_GB_"));
        assertThrows(IllegalArgumentException.class, () -> LocaleUtils.parseLocale("EN_gb"));
        assertEquals(Arrays.asList(new Locale("fr", "CA"), new Locale("fr"), Locale.ENGLISH),
                LocaleUtils.buildFallbackChain(new Locale("fr", "CA"), Locale.ENGLISH));
    }
}
