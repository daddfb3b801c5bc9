/*
 * Parses a string with DateTimeFormatter.ISO_INSTANT into an Instant and sends any
 * DateTimeException to the base class's handleDateTimeException.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;

public class InstantDeserializer extends BaseDeserializer {

    /**
     * Shared stateless instance, so callers need not create their own.
     */
    public final static InstantDeserializer INSTANCE = new InstantDeserializer();

    @Override
    public Instant deserialize(String source, DeserializationContext ctxt) throws IOException {
        try {
            return DateTimeFormatter.ISO_INSTANT.parse(source, Instant::from);
        } catch (DateTimeException e) {
            // The handler's return value is cast, so it must be an Instant or null or a
            // ClassCastException follows.
            return (Instant) handleDateTimeException(ctxt, Instant.class, e, source);
        }
    }
}
