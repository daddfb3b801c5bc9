/*
 * Turns text into OffsetTime with the ISO offset-time format, such as 10:15:30+01:00. Text that
 * fails to parse goes, with its exception, to the base class's handler, and that result is cast
 * back to OffsetTime.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.OffsetTime;
import java.time.format.DateTimeFormatter;

public class OffsetTimeDeserializer extends BaseDeserializer {
    public static final OffsetTimeDeserializer INSTANCE = new OffsetTimeDeserializer();

    @Override // com.android.mltcode.paycertificationapi.BaseDeserializer
    public OffsetTime parseOffsetTime(String str, DeserializationContext deserializationContext) throws IOException {
        try {
            return OffsetTime.parse(str, DateTimeFormatter.ISO_OFFSET_TIME);
        } catch (DateTimeException e) {
            return (OffsetTime) handleParseException(deserializationContext, OffsetTime.class, e, str);
        }
    }
}
