/*
 * Creates JSON readers from byte arrays, strings, Readers and InputStreams, and writers to
 * OutputStreams and Writers. Each factory method first calls requireNonNullArgs, so a null source
 * or options object fails with a NullPointerException carrying the reader or writer message before
 * anything is created. Both arguments then go to AzureJsonReader or JsonWriters.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public final class JsonFactoryImpl implements JsonFactory2 {
    public static final String READER_NULL_MESSAGE = "Both 'json' and 'options' must be passed as non-null to create an instance of JsonReader.";
    public static final String WRITER_NULL_MESSAGE = "Both 'json' and 'options' must be passed as non-null to create an instance of JsonWriter.";

    /**
     * Every create method runs this check before delegating; errorMessage picks which of the two
     * messages the NullPointerException carries.
     */
    public static void requireNonNullArgs(Object json, JsonOptions options, String errorMessage) {
        if (json == null || options == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    @Override
    public JsonReader2 createReader(byte[] json, JsonOptions options) throws IOException {
        requireNonNullArgs(json, options, READER_NULL_MESSAGE);
        return AzureJsonReader.fromBytes(json, options);
    }

    @Override
    public JsonReader2 createReader(Reader json, JsonOptions options) throws IOException {
        requireNonNullArgs(json, options, READER_NULL_MESSAGE);
        return AzureJsonReader.fromReader(json, options);
    }

    @Override
    public JsonWriter2 createWriter(OutputStream json, JsonOptions options) throws IOException {
        requireNonNullArgs(json, options, WRITER_NULL_MESSAGE);
        return JsonWriters.toStream(json, options);
    }

    @Override
    public JsonReader2 createReader(String json, JsonOptions options) throws IOException {
        requireNonNullArgs(json, options, READER_NULL_MESSAGE);
        return AzureJsonReader.fromString(json, options);
    }

    @Override
    public JsonWriter2 createWriter(Writer json, JsonOptions options) throws IOException {
        requireNonNullArgs(json, options, WRITER_NULL_MESSAGE);
        return JsonWriters.toWriter(json, options);
    }

    @Override
    public JsonReader2 createReader(InputStream json, JsonOptions options) throws IOException {
        requireNonNullArgs(json, options, READER_NULL_MESSAGE);
        return AzureJsonReader.fromStream(json, options);
    }
}
