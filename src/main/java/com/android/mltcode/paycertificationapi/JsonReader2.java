package com.android.mltcode.paycertificationapi;

import com.azure.json.JsonToken;
import com.azure.json.ReadValueCallback;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;

/**
 * Reads JSON one token at a time. Subclasses read from a parser; this class walks objects and
 * copies a sub-tree back into JSON text from those tokens.
 */
public abstract class JsonReader2 implements Closeable {
    public abstract JsonToken nextToken() throws IOException;

    public abstract JsonToken getCurrentToken();

    /**
     * A new reader at the start of the same source; throws IllegalStateException when
     * isResettable is false.
     */
    public abstract JsonReader2 reset() throws IOException;

    public abstract boolean isResettable();

    public abstract String getText() throws IOException;

    public abstract byte[] getBinaryValue() throws IOException;

    public abstract boolean getBoolean() throws IOException;

    public abstract double getDouble() throws IOException;

    public abstract float getFloat() throws IOException;

    public abstract int getInt() throws IOException;

    public abstract long getLong() throws IOException;

    public abstract String getString() throws IOException;

    public abstract void skipChildren() throws IOException;

    /**
     * A reader over a copy of the object that starts at the current token, which can be read
     * ahead and reset without moving this reader past the object.
     */
    public abstract JsonReader2 bufferObject() throws IOException;

    public String getFieldName() throws IOException {
        if (getCurrentToken() != JsonToken.FIELD_NAME) {
            throw new IllegalStateException("Current token isn't a field name: " + getCurrentToken());
        }
        return getText();
    }

    /**
     * Starts reading when no token was read yet; JSON null gives null, and anything but an
     * object start throws IllegalStateException.
     */
    public <T> T readObject(ReadValueCallback<JsonReader2, T> objectReader) throws IOException {
        JsonToken token = getCurrentToken();
        if (token == null) {
            token = nextToken();
        }
        if (token == JsonToken.NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            throw new IllegalStateException("Unexpected token to begin object reading: " + token);
        }
        return objectReader.read(this);
    }

    /**
     * The JSON text of the value at the current token, leaving the reader on its last token. From
     * a field name, the fields up to the end of the enclosing object are wrapped in one object.
     */
    public String readChildren() throws IOException {
        StringWriter out = new StringWriter();
        try (JsonGenerator generator = JsonReaders.FACTORY.createGenerator(out)) {
            if (getCurrentToken() == JsonToken.FIELD_NAME) {
                generator.writeStartObject();
                while (getCurrentToken() == JsonToken.FIELD_NAME) {
                    generator.writeFieldName(getFieldName());
                    nextToken();
                    copyValue(generator);
                    nextToken();
                }
                generator.writeEndObject();
            } else {
                copyValue(generator);
            }
        }
        return out.toString();
    }

    public void copyValue(JsonGenerator generator) throws IOException {
        int depth = 0;
        do {
            JsonToken token = getCurrentToken();
            if (token == null) {
                throw new IllegalStateException("No token to copy.");
            }
            switch (token) {
                case START_OBJECT:
                    generator.writeStartObject();
                    depth++;
                    break;
                case START_ARRAY:
                    generator.writeStartArray();
                    depth++;
                    break;
                case END_OBJECT:
                    generator.writeEndObject();
                    depth--;
                    break;
                case END_ARRAY:
                    generator.writeEndArray();
                    depth--;
                    break;
                case FIELD_NAME:
                    generator.writeFieldName(getFieldName());
                    break;
                case STRING:
                    generator.writeString(getString());
                    break;
                case NUMBER:
                    generator.writeNumber(getText());
                    break;
                case BOOLEAN:
                    generator.writeBoolean(getBoolean());
                    break;
                case NULL:
                    generator.writeNull();
                    break;
                default:
                    throw new IllegalStateException("Unexpected token: " + token);
            }
        } while (depth > 0 && nextToken() != null);
    }
}
