package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.Closeable;
import java.io.IOException;

/**
 * Writes JSON through a Jackson generator; every write returns this writer for chaining.
 */
public class JsonWriter2 implements Closeable {
    public final JsonGenerator generator;

    public JsonWriter2(JsonGenerator generator) {
        this.generator = generator;
    }

    public JsonWriter2 writeStartObject() throws IOException {
        generator.writeStartObject();
        return this;
    }

    public JsonWriter2 writeEndObject() throws IOException {
        generator.writeEndObject();
        return this;
    }

    /**
     * A null value is written as JSON null.
     */
    public JsonWriter2 writeStringField(String fieldName, String value) throws IOException {
        generator.writeStringField(fieldName, value);
        return this;
    }

    /**
     * A null value writes no field at all; otherwise the value writes itself after the name.
     */
    public JsonWriter2 writeJsonField(String fieldName, JsonSerializable2<?> value) throws IOException {
        if (value == null) {
            return this;
        }
        generator.writeFieldName(fieldName);
        return value.toJson(this);
    }

    @Override
    public void close() throws IOException {
        generator.close();
    }
}
