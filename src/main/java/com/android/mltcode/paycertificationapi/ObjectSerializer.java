/*
 * Blocking stream serialization that implementers supply through writeTo and readFrom. Default
 * helpers buffer through byte arrays and wrap the blocking calls in Reactor Mono values.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.azure.core.util.serializer.TypeReference;
import reactor.core.publisher.Mono;

public interface ObjectSerializer {

    void writeTo(OutputStream stream, Object value) ;

   <T> T readFrom(InputStream stream, TypeReference<T> targetType);

    Mono<Void> writeAsync(OutputStream stream, Object value);

   <T> Mono<T> readAsync(InputStream stream, TypeReference<T> targetType);

    default byte[] serialize(Object value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        writeTo(stream, value);

        return stream.toByteArray();
    }

    default byte[] serializeBytes(Object value) throws Exception {
        return serialize(value);
    }

    default Mono<byte[]> serializeAsync(Object value) {
        // Runs only on subscription, and an exception thrown by serializeBytes is emitted as an
        // error signal rather than thrown to the caller.
        return Mono.fromCallable(() -> serializeBytes(value));
    }

     default <T> T deserialize(byte[] bytes, TypeReference<T> targetType) {
         // A null array is read as an empty stream, so readFrom decides what empty input yields.
         if (bytes == null) {
             return readFrom(new ByteArrayInputStream(new byte[0]), targetType);
         } else {
             return readFrom(new ByteArrayInputStream(bytes), targetType);
         }
     }

    default <T> Mono<T> deserializeAsync(byte[] bytes, TypeReference<T> targetType) {
        return Mono.fromCallable(() -> deserialize(bytes, targetType));
    }

}
