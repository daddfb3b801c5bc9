/*
 * Resolves a string key of the form class-name, dot, field-name to the string form of that class's
 * public field value, caching successful results in a map shared by all instances. lookup splits
 * the key at its last dot, loads the class through ClassUtils, reads the field reflectively and
 * caches non-null results. clearCache empties that shared cache.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.text.lookup.StringLookup;

public class StaticFieldResolver implements StringLookup {

    /**
     * The package separator character: {@code '.'}.
     */
    public static final char PACKAGE_SEPARATOR = '.';

    /**
     * The cache.
     */
    public static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    /**
     * The singleton instance.
     */
    public static final StaticFieldResolver INSTANCE = new StaticFieldResolver();

    public static void clearCache() {
        cache.clear();
    }

    /**
     * Loads a class by name.
     *
     * @param className the fully qualified class name
     * @return the loaded class
     * @throws ClassNotFoundException if the class cannot be loaded
     */
    public Class<?> loadClass(final String className) throws ClassNotFoundException {
        return ClassUtils.getClass(className);
    }

    /**
     * Retrieves the value of a public static field of the named class.
     */
    public Object getStaticFieldValue(String lastKey, String key) throws Exception {
        final Class<?> aClass = loadClass(lastKey);
        if (aClass == null) {
            return null;
        }
        final Field field = aClass.getField(key);
        // A null receiver works only for static fields; an instance field makes get throw, which
        // lookup turns into null.
        return field.get(null);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized String lookup(final String key) {
        if (key == null) {
            return null;
        }
        // first look for value in cache.
        final String cachedLookup = cache.get(key);
        // Only non-null values are ever cached, so misses and failures are resolved again on every
        // call.
        if (cachedLookup != null) {
            return cachedLookup;
        }

        // now resolve the key as a static field
        String value = null;
        final int lastDot = key.lastIndexOf(PACKAGE_SEPARATOR);
        // A key without a dot has no class part, so for example "PI" returns null.
        if (lastDot < 0) {
            return null;
        }
        try {
            // Example: "java.lang.Math.PI" splits at the last dot into class "java.lang.Math" and
            // field "PI", giving the cached value "3.141592653589793".
            final Object resolvedValue = getStaticFieldValue(key.substring(0, lastDot), key.substring(lastDot + 1));
            if (resolvedValue != null) {
                value = Objects.toString(resolvedValue, null);
                // save value in the cache.
                cache.put(key, value);
            }
            return value;
        } catch (final Exception e) {
            // Any failure, such as an unknown class, a missing field or an access error, yields
            // null instead of propagating.
            return null;
        }
    }
}
