package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.io.ContentReference;

/**
 * A nesting level of a JSON stream being read: its type (0 root, 1 array, 2 object), the index of
 * its current entry (-1 before the first), its parent, its current field name and value, and where
 * it starts.
 */
public abstract class JsonStreamContext {
    protected int typeDesc;
    protected int index;

    public abstract JsonStreamContext getParent();

    public abstract String getCurrentName();

    public boolean hasCurrentName() {
        return getCurrentName() != null;
    }

    public Object getCurrentValue() {
        return null;
    }

    public void setCurrentValue(Object value) {
    }

    /** Where this level starts. */
    public JsonLocation createLocation(ContentReference reference) {
        return JsonLocation.NA;
    }

    @Deprecated
    public JsonLocation getLocation(Object source) {
        return createLocation(ContentReference.rawReference(source));
    }
}
