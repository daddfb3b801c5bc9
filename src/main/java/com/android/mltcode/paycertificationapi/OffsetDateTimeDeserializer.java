/*
 * Jackson deserializer that parses a string as an OffsetDateTime in the ISO offset date-time
 * format and hands parse failures to the base class's handler.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public class OffsetDateTimeDeserializer extends BaseDeserializer {
    /**
     * Shared stateless instance, so callers need not create their own.
     */
    public static final OffsetDateTimeDeserializer INSTANCE = new OffsetDateTimeDeserializer();

    @Override
    public OffsetDateTime fromString(String string, DeserializationContext ctxt) throws IOException
    {
        try {
            return OffsetDateTime.parse(string, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        } catch (DateTimeException e) {
            // The handler's result is cast, so it must be an OffsetDateTime or null.
            return (OffsetDateTime) _handleDateTimeException(ctxt, OffsetDateTime.class, e, string);
        }
    }
}
