/*
 * Resolver that encodes values to bytes with a serializer and decodes bytes with a deserializer.
 */
package com.android.mltcode.paycertificationapi;

public interface SerializationBridge extends BaseResolver {
    @NonNull2
    <T> byte[] encode(@NonNull2 ValueSerializer<? super T> serializer,  T value);
    <T> T decode(@NonNull2 Deserializer<? extends T> deserializer, @NonNull2 byte[] bytes);
}
