/*
 * Adapts a Jackson-style JsonParser to the JsonReader2 API by turning each parser token into a
 * com.azure.json.JsonToken and passing value reads straight to the wrapped parser. The static
 * from* factories choose the input source. Only string and byte input is kept, so only those
 * readers can be reset, and reset builds a fresh reader over the kept data. nextToken must be
 * called to advance; it stores the converted token in currentToken, which getCurrentToken,
 * getBinaryValue and bufferObject then read.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.json.implementation.jackson.core.JsonToken;
import com.azure.json.implementation.jackson.core.JsonFactory;
import com.azure.json.implementation.jackson.core.JsonParser;
import com.azure.json.implementation.jackson.core.json.JsonReadFeature;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public final class AzureJsonReader extends JsonReader2 {
    /**
     * One shared factory builds the parser for every static factory, for reset and for
     * bufferObject, so all readers here get parsers built the same way.
     */
    public static final JsonFactory JSON_FACTORY = JsonFactory.builder().LLL0();
    /**
     * Kept as a plain boolean so readers made by reset and bufferObject carry the same
     * non-numeric-number setting as this one.
     */
    public final boolean allowNonNumeric;
    /**
     * With string, this holds the source that reset reparses. The factories here set at most one
     * of the two, and set neither for reader or stream input.
     */
    public final byte[] bytes;
    /**
     * Set true only by fromString, fromBytes, reset and bufferObject, the paths that also keep a
     * string or byte copy.
     */
    public final boolean canReset;
    /**
     * Last converted token. It stays null until the first nextToken, and convertToken relies on
     * that to tell empty input from the end of the document.
     */
    public com.azure.json.JsonToken currentToken;
    public final JsonParser parser;
    public final String string;

    /**
     * The result keeps no copy of its input and has canReset false, so calling reset on it throws
     * IllegalStateException; the same holds for fromStream.
     */
    public static JsonReader2 fromReader(Reader reader, JsonOptions jsonOptions) throws IOException {
        return new AzureJsonReader(JSON_FACTORY.createParser(reader), false, null, null, jsonOptions);
    }

    public static JsonReader2 fromStream(InputStream inputStream, JsonOptions jsonOptions) throws IOException {
        return new AzureJsonReader(JSON_FACTORY.createParser(inputStream), false, null, null, jsonOptions);
    }

    /**
     * Reads the non-numeric option from jsonOptions once and forwards it as a boolean, the form
     * that reset and bufferObject reuse.
     */
    public AzureJsonReader(JsonParser jsonParser, boolean canReset, byte[] bytes, String string, JsonOptions jsonOptions) {
        this(jsonParser, canReset, bytes, string, jsonOptions.isNonNumericNumbersSupported());
    }

    public AzureJsonReader(JsonParser jsonParser, boolean canReset, byte[] bytes, String string, boolean allowNonNumeric) {
        this.parser = jsonParser;
        // Passes the ALLOW_NON_NUMERIC_NUMBERS feature and the flag to the parser before any token
        // is read.
        jsonParser.l0o0loLL(JsonReadFeature.ALLOW_NON_NUMERIC_NUMBERS.mappedFeature(), allowNonNumeric);
        this.canReset = canReset;
        this.bytes = bytes;
        this.string = string;
        this.allowNonNumeric = allowNonNumeric;
    }

    // A missing parser token after an earlier token marks the end of the document.
    public static com.azure.json.JsonToken convertToken(JsonToken jsonToken, com.azure.json.JsonToken previousToken) {
        // Both null means the parser gave no token and none was ever seen, as with empty input on
        // the first nextToken, so null is returned instead of END_DOCUMENT.
        if (jsonToken == null && previousToken == null) {
            return null;
        }
        if (jsonToken == null) {
            return com.azure.json.JsonToken.END_DOCUMENT;
        }
        // Integer and float tokens both become NUMBER, and true and false both become BOOLEAN. Any
        // parser token not listed reaches default and throws IllegalStateException.
        switch (jsonToken) {
            case START_OBJECT:
                return com.azure.json.JsonToken.START_OBJECT;
            case END_OBJECT:
                return com.azure.json.JsonToken.END_OBJECT;
            case START_ARRAY:
                return com.azure.json.JsonToken.START_ARRAY;
            case END_ARRAY:
                return com.azure.json.JsonToken.END_ARRAY;
            case FIELD_NAME:
                return com.azure.json.JsonToken.FIELD_NAME;
            case VALUE_STRING:
                return com.azure.json.JsonToken.STRING;
            case VALUE_NUMBER_INT:
            case VALUE_NUMBER_FLOAT:
                return com.azure.json.JsonToken.NUMBER;
            case VALUE_TRUE:
            case VALUE_FALSE:
                return com.azure.json.JsonToken.BOOLEAN;
            case VALUE_NULL:
                return com.azure.json.JsonToken.NULL;
            default:
                throw new IllegalStateException("Unsupported token type: '" + jsonToken + "'.");
        }
    }

    public static JsonReader2 fromString(String json, JsonOptions jsonOptions) throws IOException {
        // The text is kept so that reset can parse it again from the start.
        return new AzureJsonReader(JSON_FACTORY.createParser(json), true, null, json, jsonOptions);
    }

    public static JsonReader2 fromBytes(byte[] bytes, JsonOptions jsonOptions) throws IOException {
        // The array is kept by reference so that reset can parse the same bytes again.
        return new AzureJsonReader(JSON_FACTORY.createParser(bytes), true, bytes, null, jsonOptions);
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public com.azure.json.JsonToken nextToken() throws IOException {
        JsonToken next = this.parser.oL();
        // The previous token must be read before currentToken is overwritten, because convertToken
        // needs it to choose between null and END_DOCUMENT when no token comes back.
        com.azure.json.JsonToken jsonToken = this.currentToken;
        this.currentToken = convertToken(next, jsonToken);
        return this.currentToken;
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public com.azure.json.JsonToken getCurrentToken() {
        return this.currentToken;
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public JsonReader2 reset() throws IOException {
        if (!this.canReset) {
            throw new IllegalStateException("'reset' isn't supported by this JsonReader.");
        }
        byte[] bytes = this.bytes;
        // Returns a new reader that starts from the beginning instead of rewinding this one, so
        // callers must switch to the returned reader. Bytes win when present; otherwise the kept
        // string is parsed again.
        return bytes != null ? new AzureJsonReader(JSON_FACTORY.createParser(bytes), true, this.bytes, null, this.allowNonNumeric) : new AzureJsonReader(JSON_FACTORY.createParser(this.string), true, null, this.string, this.allowNonNumeric);
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public boolean isResettable() {
        return this.canReset;
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public String getText() throws IOException {
        return this.parser.loaL0aO0l();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public byte[] getBinaryValue() throws IOException {
        // A JSON null gives a null array without calling the parser.
        if (getCurrentToken() == com.azure.json.JsonToken.NULL) {
            return null;
        }
        return this.parser.oOaoooolo();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public boolean getBoolean() throws IOException {
        // This getter and the other value getters below call the parser directly without checking
        // currentToken, unlike getBinaryValue.
        return this.parser.oLL0Oal();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public double getDouble() throws IOException {
        return this.parser.aLll();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public float getFloat() throws IOException {
        return this.parser.oaaloLLLa();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public int getInt() throws IOException {
        return this.parser.OL();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public long getLong() throws IOException {
        return this.parser.lO();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public String getString() throws IOException {
        return this.parser.l00();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public void close() throws IOException {
        this.parser.close();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public void skipChildren() throws IOException {
        this.parser.L0OLOaLl0();
    }

    @Override // com.android.mltcode.paycertificationapi.JsonReader2
    public JsonReader2 bufferObject() throws IOException {
        com.azure.json.JsonToken currentToken = getCurrentToken();
        // Only START_OBJECT or FIELD_NAME can be buffered. Any other token, including null before
        // the first nextToken, throws IllegalStateException.
        if (currentToken == com.azure.json.JsonToken.START_OBJECT || currentToken == com.azure.json.JsonToken.FIELD_NAME) {
            String json = readChildren();
            // The buffered text becomes a string-backed reader, so the copy can be reset and keeps
            // this reader's non-numeric setting.
            return new AzureJsonReader(JSON_FACTORY.createParser(json), true, null, json, this.allowNonNumeric);
        }
        throw new IllegalStateException("Cannot buffer a JSON object from a non-object, non-field name starting location. Starting location: " + getCurrentToken());
    }
}
