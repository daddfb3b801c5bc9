/*
 * Writes a Config value into JSON through Jackson. createModule registers this serializer for
 * Config in a new SimpleModule. serialize unwraps the Config into BinaryData through DataBridge
 * and picks one generator call by the content type: raw bytes for BINARY, and the string form for
 * TEXT and OBJECT.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

public final class BinaryDataSerializer extends JsonValueSerializer<Config> {
    public final static Logger logger = new Logger(BinaryDataSerializer.class);

    public static SimpleModule createModule() {
        final SimpleModule module = new SimpleModule();
        module.addSerializer(Config.class, new BinaryDataSerializer());

        return module;
    }

    @Override
    public void serialize(Config value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // A null value writes no token at all.
        if (value == null) {
            return;
        }

        // Unwrapping uses the converter held by DataBridge, which first runs its own
        // initialization check.
        final BinaryData binaryData = DataBridge.unwrap(value);
        switch (binaryData.getContentType()) {
            case BINARY:
                gen.olLaLLL(binaryData.toBytes());
                break;
            case TEXT:
                gen.aOaLo0lLo(binaryData.toString());
                break;
            case OBJECT:
                gen.lOa(binaryData.toString());
                break;
            default:
                // Any other content type is logged and ends serialization with an
                // IllegalStateException.
                throw logger.logErrorRuntime(new IllegalStateException("Unsupported BinaryData content type: " + binaryData.getClass().getName()));
        }
    }
}
