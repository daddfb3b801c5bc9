package com.android.mltcode.paycertificationapi;

import java.io.IOException;

/**
 * A value that writes itself as JSON; its reading counterpart is a static fromJson(JsonReader2).
 */
public interface JsonSerializable2<T> {
    JsonWriter2 toJson(JsonWriter2 jsonWriter) throws IOException;
}
