/*
 * Checks, lists and parses java.util.Locale values against the platform's installed locales. A
 * nested holder snapshots the installed list and a hash set of it only once. The language and
 * country queries filter that snapshot and store each result in a concurrent map keyed by the
 * query string, so repeat calls return the same unmodifiable list. The two parsers turn strings
 * such as "en_GB" or "_GB_POSIX" into Locale objects using the code-shape checks at the end. The
 * fallback chain steps from one locale down to less specific ones.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LocaleUtils {
    /**
     * Stores getLocalesForCountry results, as the map below does for languages. Entries are added
     * on first query and never removed, so there is one unmodifiable list for each distinct string
     * ever asked for.
     */
    public static final ConcurrentMap<String, List<Locale>> COUNTRY_LOCALE_CACHE = new ConcurrentHashMap<>();
    public static final ConcurrentMap<String, List<Locale>> LANGUAGE_LOCALE_CACHE = new ConcurrentHashMap<>();

    public static List<Locale> getAvailableLocales() {
        return LocaleUtils.AvailableLocales.getLocales();
    }

    public static Set<Locale> getAvailableLocaleSet() {
        return LocaleUtils.AvailableLocales.getLocaleSet();
    }

    public static boolean isAvailable(Locale locale) {
        return getAvailableLocales().contains(locale);
    }

    /**
     * Because the base is also the fallback, the fallback is always already in the list, so
     * en_GB_POSIX gives [en_GB_POSIX, en_GB, en]. A null locale gives an empty list.
     */
    public static List<Locale> getFallbackLocales(Locale locale) {
        return buildFallbackChain(locale, locale);
    }

    public static List<Locale> getLocalesForLanguage(String language) {
        if (language == null) {
            return Collections.emptyList();
        } else {
            List<Locale> localeList = LANGUAGE_LOCALE_CACHE.get(language);
            if (localeList == null) {
                List<Locale> cachedLocales = new ArrayList<>();
                for (Locale locale : getAvailableLocales()) {
                    // Keeps locales of this language that name a country and have no variant, such
                    // as en_US for "en", but never the bare language locale.
                    if (language.equals(locale.getLanguage()) && !locale.getCountry().isEmpty() && locale.getVariant().isEmpty()) {
                        cachedLocales.add(locale);
                    }
                }
                List<Locale> unmodifiableLocales = Collections.unmodifiableList(cachedLocales);
                // putIfAbsent followed by get means that when two threads build the same key at
                // once, both return whichever list was stored first, so every caller shares one
                // instance.
                LANGUAGE_LOCALE_CACHE.putIfAbsent(language, unmodifiableLocales);
                return LANGUAGE_LOCALE_CACHE.get(language);
            } else {
                return localeList;
            }
        }
    }

    public static List<Locale> getLocalesForCountry(String country) {
        if (country == null) {
            return Collections.emptyList();
        } else {
            List<Locale> localeList = COUNTRY_LOCALE_CACHE.get(country);
            if (localeList == null) {
                List<Locale> cachedLocales = new ArrayList<>();
                for (Locale locale : getAvailableLocales()) {
                    // The language is not checked here, so passing "" matches every variant-free
                    // locale that has no country.
                    if (country.equals(locale.getCountry()) && locale.getVariant().isEmpty()) {
                        cachedLocales.add(locale);
                    }
                }
                List<Locale> unmodifiableLocales = Collections.unmodifiableList(cachedLocales);
                COUNTRY_LOCALE_CACHE.putIfAbsent(country, unmodifiableLocales);
                return COUNTRY_LOCALE_CACHE.get(country);
            } else {
                return localeList;
            }
        }
    }

    /**
     * Accepts "ll", "ll_CC" and "ll_CC_VAR", where the country may also be numeric, as in es_419.
     * The -1 split limit keeps trailing empty parts, so "en_GB_" has an empty variant and is
     * rejected rather than read as en_GB, while "en__POSIX" is accepted with an empty country.
     * Four or more parts throw IllegalArgumentException.
     */
    public static Locale parseLocale(String locale) {
        if (isLanguageCode(locale)) {
            return new Locale(locale);
        } else {
            String[] segments = locale.split("_", -1);
            String language = segments[0];
            String country;
            if (segments.length == 2) {
                country = segments[1];
                if (isLanguageCode(language) && (isTwoLetterCode(country) || isThreeLetterCode(country))) {
                    return new Locale(language, country);
                }
            } else if (segments.length == 3) {
                country = segments[1];
                String variant = segments[2];
                if (isLanguageCode(language) && (country.isEmpty() || isTwoLetterCode(country) || isThreeLetterCode(country)) && !variant.isEmpty()) {
                    return new Locale(language, country, variant);
                }
            }

            throw new IllegalArgumentException("Invalid locale format: " + locale);
        }
    }

    /**
     * Adds forms that parseLocale lacks: null gives null, an empty string gives a Locale with
     * empty language and country, and a leading underscore starts a country-first tag. Any '#' or
     * a one-character string is rejected before parsing.
     */
    public static Locale parseLocaleTag(String str) {
        if (str == null) {
            return null;
        } else if (str.isEmpty()) {
            return new Locale("", "");
        } else if (str.contains("#")) {
            throw new IllegalArgumentException("Invalid locale format: " + str);
        } else {
            int len = str.length();
            if (len < 2) {
                throw new IllegalArgumentException("Invalid locale format: " + str);
            } else if (str.charAt(0) == '_') {
                if (len < 3) {
                    throw new IllegalArgumentException("Invalid locale format: " + str);
                } else {
                    char ch1 = str.charAt(1);
                    char ch2 = str.charAt(2);
                    if (!Character.isUpperCase(ch1) || !Character.isUpperCase(ch2)) {
                        throw new IllegalArgumentException("Invalid locale format: " + str);
                    } else if (len == 3) {
                        return new Locale("", str.substring(1, 3));
                    } else if (len < 5) {
                        throw new IllegalArgumentException("Invalid locale format: " + str);
                    } else if (str.charAt(3) != '_') {
                        throw new IllegalArgumentException("Invalid locale format: " + str);
                    } else {
                        return new Locale("", str.substring(1, 3), str.substring(4));
                    }
                }
            } else {
                return parseLocale(str);
            }
        }
    }

    /**
     * Builds base, then base without its variant, then the language-only form when a country is
     * set, then the fallback unless an equal locale is already present. For fr_CA with fallback en
     * this gives [fr_CA, fr, en]. A null base ignores the fallback and returns an empty list.
     */
    public static List<Locale> buildFallbackChain(Locale base, Locale fallback) {
        List<Locale> locales = new ArrayList<>(4);
        if (base != null) {
            locales.add(base);
            if (!base.getVariant().isEmpty()) {
                locales.add(new Locale(base.getLanguage(), base.getCountry()));
            }

            if (!base.getCountry().isEmpty()) {
                locales.add(new Locale(base.getLanguage(), ""));
            }

            if (!locales.contains(fallback)) {
                locales.add(fallback);
            }
        }

        return Collections.unmodifiableList(locales);
    }

    public static boolean isTwoLetterCode(String code) {
        return StringUtils.isAllUpperCase(code) && code.length() == 2;
    }

    public static boolean isThreeLetterCode(String code) {
        return StringUtils.isNumeric(code) && code.length() == 3;
    }

    public static boolean isLanguageCode(String code) {
        return StringUtils.isAllLowerCase(code) && (code.length() == 2 || code.length() == 3);
    }

    /**
     * The static initializer runs on first use and copies Locale.getAvailableLocales() once into
     * an unmodifiable list and a hash set; the snapshot is never refreshed.
     */
    public static class AvailableLocales {
        public static final List<Locale> LOCALES;
        public static final Set<Locale> LOCALE_SET;

        public static final List<Locale> getLocales() {
            return LOCALES;
        }

        public static final Set<Locale> getLocaleSet() {
            return LOCALE_SET;
        }

        static {
            List<Locale> locales = new ArrayList<>(Arrays.asList(Locale.getAvailableLocales()));
            LOCALES = Collections.unmodifiableList(locales);
            LOCALE_SET = Collections.unmodifiableSet(new HashSet(locales));
        }
    }
}
