/*
 * Deserialization turns the current JSON token into a value. JSON null gives null, any other
 * non-string token goes to the context's unexpected-token handler, and text that is blank after
 * trimming also gives null. Other text passes down deserialize(String), fromString and
 * parseOffsetTime. By default the last of these reports the text to the context's problem
 * handlers. handleDateTimeException and handleParseException both route a DateTimeException, with
 * the failing type and text, to the same weird-string report.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;
import java.time.DateTimeException;

/**
 * Reads a date-time from a JSON string. A subclass parses the text under one of the names below;
 * each name falls through to the next. A text that does not parse goes to the context's problem
 * handlers, and fails the read when none takes it.
 */
public abstract class BaseDeserializer extends StdScalarDeserializer<Object> {

    protected BaseDeserializer() {
        // The handled type is fixed here as Object.class, so the reports from deserialize and
        // parseOffsetTime name Object.
        super(Object.class);
    }

    @Override
    public Object deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        if (parser.hasToken(JsonToken.VALUE_NULL)) {
            return null;
        }
        if (!parser.hasToken(JsonToken.VALUE_STRING)) {
            return ctxt.handleUnexpectedToken(handledType(), parser);
        }
        // Text is trimmed before the empty check, so a string of only spaces also reads as null.
        String text = parser.getText().trim();
        return text.isEmpty() ? null : deserialize(text, ctxt);
    }

    public Object deserialize(String text, DeserializationContext ctxt) throws IOException {
        return fromString(text, ctxt);
    }

    public Object fromString(String text, DeserializationContext ctxt) throws IOException {
        return parseOffsetTime(text, ctxt);
    }

    public Object parseOffsetTime(String text, DeserializationContext ctxt) throws IOException {
        return ctxt.handleWeirdStringValue(handledType(), text, "no parser for this type");
    }

    public Object _handleDateTimeException(DeserializationContext ctxt, Class<?> type, DateTimeException e,
                                           String text) throws IOException {
        // The message carries the type's name, the exception's class name and its message as its
        // three arguments.
        return ctxt.handleWeirdStringValue(type, text, "Failed to deserialize %s: (%s) %s",
                type.getName(), e.getClass().getName(), e.getMessage());
    }

    public Object handleDateTimeException(DeserializationContext ctxt, Class<?> type, DateTimeException e,
                                          String text) throws IOException {
        return _handleDateTimeException(ctxt, type, e, text);
    }

    public Object handleParseException(DeserializationContext ctxt, Class<?> type, DateTimeException e,
                                       String text) throws IOException {
        return _handleDateTimeException(ctxt, type, e, text);
    }
}
