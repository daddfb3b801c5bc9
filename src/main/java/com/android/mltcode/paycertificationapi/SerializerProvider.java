package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * The Jackson provider a ValueSerializer is called with, handed on to the serializer's own
 * serialize.
 */
public class SerializerProvider {
    public final com.fasterxml.jackson.databind.SerializerProvider provider;

    public SerializerProvider(com.fasterxml.jackson.databind.SerializerProvider provider) {
        this.provider = provider;
    }

    public final boolean isEnabled(SerializationFeature feature) {
        return provider.isEnabled(feature);
    }
}
