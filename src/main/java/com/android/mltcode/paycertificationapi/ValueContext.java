/*
 * Read-only key-value lookup. Implementations supply get, hasKey, stream and size, and the default
 * methods build optional, defaulted, typed and per-entry access from those four.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import reactor.util.annotation.Nullable;

public interface ValueContext {
    <T> T get(Object key);

    default <T> Optional<T> getOptional(Object obj) {
        if (hasKey(obj)) {
            // If hasKey is true but the stored value is null, Optional.of throws
            // NullPointerException instead of returning an empty Optional.
            return Optional.of(get(obj));
        }
        return Optional.empty();
    }

    @Nullable
    default <T> T getOrDefault(Object obj, @Nullable T t) {
        // Falls back to t only when the key is absent, so a present key mapped to null still
        // returns null.
        return !hasKey(obj) ? t : (T) get(obj);
    }

    boolean hasKey(Object key);

    default boolean isEmpty() {
        return size() == 0;
    }

    Stream<Map.Entry<Object, Object>> stream();

    int size();

    default void forEach(final BiConsumer<Object, Object> biConsumer) {
        stream().forEach(entry -> biConsumer.accept(entry.getKey(), entry.getValue()));
    }

    /**
     * Uses the Class object itself as the key. A null value or one of another type, such as an
     * Integer found for String.class, raises NoSuchElementException.
     */
    default <T> T get(final Class<T> cls) {
        Object obj = get((Object) cls);
        if (!cls.isInstance(obj)) {
            throw new NoSuchElementException("Context does not contain a value of type " + cls.getName());
        }
        return (T) obj;
    }
}
