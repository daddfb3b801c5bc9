package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

/**
 * Converts map key text into key objects during Jackson deserialization. Subclasses supply the
 * conversion.
 */
public abstract class KeyDecoder
{
    /**
     * Converts the given key text into a key object.
     *
     * @param ctxt the deserialization context
     */
    public abstract Object deserializeKey(String key, DeserializationContext ctxt)
        throws IOException;

    /**
     * Abstract subtype with no members of its own.
     */
    public abstract static class DefaultKeyDecoder extends KeyDecoder {}
}
