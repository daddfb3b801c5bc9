/*
 * Writes a PayloadHolder as JSON made from its payload alone, and createModule puts this
 * serializer into a Jackson SimpleModule that can be registered with a mapper.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

public final class RecordSerializer extends ValueSerializer<PayloadHolder> {

    public static SimpleModule createModule() {
        SimpleModule module = new SimpleModule();
        module.addSerializer(PayloadHolder.class, new RecordSerializer());
        return module;
    }

    @Override
    public void serialize(PayloadHolder payloadHolder, JsonGenerator gen, SerializerProvider serializers)
            throws IOException {
        // Nothing is written for the holder itself, so the output is exactly what the payload
        // serializes to.
        gen.writeObject(payloadHolder.getPayload());
    }
}
