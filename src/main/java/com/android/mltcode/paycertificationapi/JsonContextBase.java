package com.android.mltcode.paycertificationapi;

import com.azure.json.implementation.jackson.core.JsonStreamContext;

/**
 * A nesting level of a JSON stream (root, array or object) as azure-json's parser keeps it, and
 * whether a field name is current in it.
 */
public abstract class JsonContextBase extends JsonStreamContext {
    public boolean hasCurrentName() {
        return getCurrentName() != null;
    }
}
