package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;

import java.io.IOException;

/**
 * A Jackson serializer whose subclasses write with this package's SerializerProvider; it can be
 * added to a SimpleModule like any JsonSerializer.
 */
public abstract class ValueSerializer<T> extends JsonSerializer<T> {
    public abstract void serialize(T value, JsonGenerator gen, SerializerProvider serializers) throws IOException;

    @Override
    public void serialize(T value, JsonGenerator gen, com.fasterxml.jackson.databind.SerializerProvider serializers)
            throws IOException {
        serialize(value, gen, new SerializerProvider(serializers));
    }
}
