/*
 * Adapts a Jackson parser to azure-json's token model. nextToken pulls the next parser token,
 * converts it and keeps it in currentToken; the value getters check currentToken but read the
 * values from the parser itself. reset and bufferObject each build a new reader through
 * JsonReaders with the same options. reset builds it from the kept bytes or string, and
 * bufferObject from JSON text copied out by readChildren.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.json.JsonToken;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * JsonReader2 over a Jackson parser. Readers made from bytes or a string keep them, so they can
 * be reset; the options are handed on to the readers reset and bufferObject create.
 */
public final class JsonReaderImpl extends JsonReader2 {
    public final JsonParser parser;
    public final byte[] bytes;
    public final String string;
    /**
     * Set by the creator; reset checks only this flag, not whether bytes or a string was kept.
     */
    public final boolean resettable;
    public final JsonOptions options;
    public JsonToken currentToken;

    public JsonReaderImpl(JsonParser parser, byte[] bytes, String string, boolean resettable, JsonOptions options) {
        this.parser = parser;
        this.bytes = bytes;
        this.string = string;
        this.resettable = resettable;
        this.options = options;
    }

    /**
     * No parser token after an earlier one is the end of the document; none at all is empty input.
     */
    public static JsonToken convertToken(com.fasterxml.jackson.core.JsonToken token, JsonToken previous) {
        // Jackson returns null at end of input: after any token this becomes END_DOCUMENT, while
        // input with no tokens keeps giving null.
        if (token == null) {
            return previous == null ? null : JsonToken.END_DOCUMENT;
        }
        switch (token) {
            case START_OBJECT:
                return JsonToken.START_OBJECT;
            case END_OBJECT:
                return JsonToken.END_OBJECT;
            case START_ARRAY:
                return JsonToken.START_ARRAY;
            case END_ARRAY:
                return JsonToken.END_ARRAY;
            case FIELD_NAME:
                return JsonToken.FIELD_NAME;
            case VALUE_STRING:
                return JsonToken.STRING;
            // Integer and floating numbers both become NUMBER; callers choose the getter that
            // fits.
            case VALUE_NUMBER_INT:
            case VALUE_NUMBER_FLOAT:
                return JsonToken.NUMBER;
            case VALUE_TRUE:
            case VALUE_FALSE:
                return JsonToken.BOOLEAN;
            case VALUE_NULL:
                return JsonToken.NULL;
            default:
                throw new IllegalStateException("Unsupported token type: '" + token + "'.");
        }
    }

    @Override
    public JsonToken nextToken() throws IOException {
        // Passing the old token lets convertToken tell the end of input from empty input: reading
        // {} gives START_OBJECT, END_OBJECT, then END_DOCUMENT.
        currentToken = convertToken(parser.nextToken(), currentToken);
        return currentToken;
    }

    @Override
    public JsonToken getCurrentToken() {
        return currentToken;
    }

    @Override
    public JsonReader2 reset() throws IOException {
        if (!resettable) {
            throw new IllegalStateException("'reset' isn't supported by this JsonReader.");
        }
        // When both are kept, the bytes are reused rather than the string.
        return bytes != null ? JsonReaders.createBytesReader(bytes, options) : JsonReaders.createStringReader(string, options);
    }

    @Override
    public boolean isResettable() {
        return resettable;
    }

    @Override
    public String getText() throws IOException {
        return parser.getText();
    }

    @Override
    public byte[] getBinaryValue() throws IOException {
        // As with getString, a JSON null token returns null without asking the parser.
        return currentToken == JsonToken.NULL ? null : parser.getBinaryValue();
    }

    @Override
    public boolean getBoolean() throws IOException {
        return parser.getBooleanValue();
    }

    @Override
    public double getDouble() throws IOException {
        return parser.getDoubleValue();
    }

    @Override
    public float getFloat() throws IOException {
        return parser.getFloatValue();
    }

    @Override
    public int getInt() throws IOException {
        return parser.getIntValue();
    }

    @Override
    public long getLong() throws IOException {
        return parser.getLongValue();
    }

    @Override
    public String getString() throws IOException {
        // A JSON null gives Java null here, where the parser's text would be the word null.
        return currentToken == JsonToken.NULL ? null : parser.getText();
    }

    @Override
    public void skipChildren() throws IOException {
        parser.skipChildren();
    }

    @Override
    public JsonReader2 bufferObject() throws IOException {
        // From START_OBJECT the whole object is copied; from a field name, the remaining fields of
        // the enclosing object are wrapped in one object. Either way, this reader is left on the
        // last token copied.
        if (currentToken == JsonToken.START_OBJECT || currentToken == JsonToken.FIELD_NAME) {
            return JsonReaders.createStringReader(readChildren(), options);
        }
        throw new IllegalStateException("Cannot buffer a JSON object from a non-object, non-field name starting location. Starting location: " + currentToken);
    }

    @Override
    public void close() throws IOException {
        parser.close();
    }
}
