/*
 * Adds key building from a value via a serialization strategy, and parsing a JSON string back into
 * a value.
 */
package com.android.mltcode.paycertificationapi;

public interface Resolver extends BaseResolver {

    @NonNull
    <T> String resolveKey(@NonNull SerializationStrategy<? super T> serializationStrategy, T data);


    <T> T resolveValue(@NonNull Deserializer<? extends T> deserializer, @NonNull String json);
}
