/*
 * Error details made of a code string and an optional nested ErrorInfo of the same shape, so
 * errors can form a chain. toJson writes both fields as one JSON object and passes the inner error
 * to writeJsonField. fromJson reads them back and recurses for innererror. The JsonProperty names
 * match the keys used in both methods.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.json.JsonToken;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;

/**
 * Details of the error that was encountered.
 */
public final class ErrorInfo implements JsonSerializable2<ErrorInfo> {
    @JsonProperty(value = "code")
    public String code;

    @JsonProperty(value = "innererror")
    public ErrorInfo innerError;

    /**
     * Creates an instance of ErrorInfo class.
     */
    public ErrorInfo() {
    }

    /**
     * Get the code property: the error code.
     *
     * @return the code value.
     */
    public String getCode() {
        return this.code;
    }

    /**
     * Set the code property: the error code.
     *
     * @param code the code value to set.
     * @return the ErrorInfo object itself.
     */
    public ErrorInfo setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Get the innerError property: the nested error info.
     *
     * @return the innerError value.
     */
    public ErrorInfo getInnerError() {
        return this.innerError;
    }

    /**
     * Set the innerError property: the nested error info.
     *
     * @param innerError the innerError value to set.
     * @return the ErrorInfo object itself.
     */
    public ErrorInfo setInnerError(ErrorInfo innerError) {
        this.innerError = innerError;
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JsonWriter2 toJson(final JsonWriter2 jsonWriter) throws IOException {
        return jsonWriter.writeStartObject()
                .writeStringField("code", this.code)
                .writeJsonField("innererror", this.innerError)
                .writeEndObject();
    }

    /**
     * Reads an instance of ErrorInfo from the JsonReader.
     *
     * @param jsonReader The JsonReader being read.
     * @return An instance of ErrorInfo read from the JsonReader.
     * @throws IOException If an error occurs while reading the ErrorInfo.
     */
    public static ErrorInfo fromJson(JsonReader2 jsonReader) throws IOException {
        return jsonReader.readObject(reader -> {
            ErrorInfo errorInfo = new ErrorInfo();
            // Each pass reads one field name and then advances to its value; the loop ends at the
            // closing token of this object.
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = reader.getFieldName();
                // Moves from the field name to its value, so getString, the recursive fromJson or
                // skipChildren starts on the value token.
                reader.nextToken();

                if ("code".equals(fieldName)) {
                    errorInfo.code = reader.getString();
                } else if ("innererror".equals(fieldName)) {
                    // Recurses with the same reader, which is positioned at the nested object's
                    // start, to build the chain.
                    errorInfo.innerError = ErrorInfo.fromJson(reader);
                } else {
                    // Unknown keys are skipped together with any nested content, so extra fields
                    // in the input do not break parsing.
                    reader.skipChildren();
                }
            }

            return errorInfo;
        });
    }
}
