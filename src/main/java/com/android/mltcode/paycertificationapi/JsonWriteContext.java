/*
 * Tracks nesting state while JSON is written, with one context per root, array or object scope.
 * Each context holds its type, a value index starting at -1, the pending field name and an
 * optional current value. The status codes from writeName and nextWriteStatus tell the caller
 * whether a separator is due. Child contexts are cached and reset for reuse rather than rebuilt.
 * An optional DuplicateDetector, which gets its own child at each nesting level, rejects a field
 * name repeated within one object.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;

public class JsonWriteContext extends JsonContext {
    public static final int STATUS_EXPECT_NAME = 5;
    public static final int STATUS_NAME_NOT_ALLOWED = 4;
    public static final int STATUS_OK_AFTER_SPACE = 3;
    public static final int TYPE_ARRAY = 1;
    public static final int TYPE_OBJECT = 2;
    public static final int TYPE_ROOT = 0;
    /**
     * Holds one cached child per context; after the first call, the create*Child methods reset and
     * return this same instance, so an earlier returned child must not be used once a sibling
     * scope is opened.
     */
    public JsonWriteContext child;
    public DuplicateDetector generator;
    /**
     * writeName sets this flag and nextWriteStatus clears it, which forces an object to alternate
     * a name and a value.
     */
    public boolean nameWritten;
    public final JsonWriteContext parent;
    public String currentName;
    public Object currentValue;

    public JsonWriteContext(int i, JsonWriteContext jsonWriteContext, DuplicateDetector generator) {
        type = i;
        parent = jsonWriteContext;
        this.generator = generator;
        // An index of -1 means nothing has been written yet; the first nextWriteStatus call raises
        // it to 0.
        index = -1;
    }

    public static JsonWriteContext createRootContext(DuplicateDetector generator) {
        return new JsonWriteContext(TYPE_ROOT, null, generator);
    }

    @Deprecated
    public static JsonWriteContext createEmptyRoot() {
        return JsonWriteContext.createRootContext(null);
    }

    /**
     * The first call builds an array child with a child detector derived from this context's
     * detector (or null); later calls reset the cached child with the new value instead.
     */
    public JsonWriteContext createArrayChildWithValue(Object obj) {
        JsonWriteContext jsonWriteContext = child;
        if (jsonWriteContext == null) {
            DuplicateDetector detector = this.generator;
            child = new JsonWriteContext(TYPE_ARRAY, this, detector == null ? null : detector.child(), obj);
            return child;
        }
        return jsonWriteContext.resetWithValue(TYPE_ARRAY, obj);
    }

    public DuplicateDetector getGenerator() {
        return generator;
    }

    /**
     * Returns 4 outside an object or while a name is still pending. Otherwise it records the name,
     * runs the duplicate check when a detector is present, and returns 0 for the first field
     * (index still -1) or 1 for later ones; for example, the name after one completed value sees
     * index 0 and returns 1.
     */
    public int writeName(String string) throws JsonProcessingException {
        if (type != TYPE_OBJECT || nameWritten) {
            return 4;
        }
        nameWritten = true;
        currentName = string;
        if (generator != null) {
            checkDuplicateField(generator, string);
        }
        return index < 0 ? TYPE_ROOT : TYPE_ARRAY;
    }

    @Override
    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    public JsonWriteContext createObjectChild() {
        JsonWriteContext jsonWriteContext = child;
        if (jsonWriteContext == null) {
            DuplicateDetector detector = this.generator;
            child = new JsonWriteContext(TYPE_OBJECT, this, detector == null ? null : detector.child());
            return child;
        }
        return jsonWriteContext.resetType(TYPE_OBJECT);
    }

    /**
     * Clears all per-scope state and resets the detector, so a reused child behaves like a new
     * one; resetWithValue does the same but keeps the given value.
     */
    public JsonWriteContext resetType(int i) {
        type = i;
        index = -1;
        currentName = null;
        nameWritten = false;
        currentValue = null;
        if (generator != null) {
            generator.reset();
        }
        return this;
    }

    @Override
    public final String getCurrentName() {
        return currentName;
    }

    @Override
    public boolean hasCurrentName() {
        return currentName != null;
    }

    public JsonWriteContext resetWithValue(int i, Object object) {
        type = i;
        index = -1;
        currentName = null;
        nameWritten = false;
        currentValue = object;
        if (generator != null) {
            generator.reset();
        }
        return this;
    }

    public JsonWriteContext createArrayChild() {
        JsonWriteContext jsonWriteContext = child;
        if (jsonWriteContext == null) {
            DuplicateDetector detector = this.generator;
            child = new JsonWriteContext(TYPE_ARRAY, this, detector == null ? null : detector.child());
            return child;
        }
        return jsonWriteContext.resetType(TYPE_ARRAY);
    }

    /**
     * In an object, this returns 5 when no name precedes the value; otherwise it consumes the
     * name, advances index and returns 2. In an array, the first value returns 0 and later ones
     * return 1; for three values the index goes -1, 0, 1, 2 and the results are 0, 1, 1. At root,
     * the first value returns 0 and later ones return 3.
     */
    public int nextWriteStatus() {
        if (type == TYPE_OBJECT) {
            if (!nameWritten) {
                return 5;
            }
            nameWritten = false;
            index++;
            return TYPE_OBJECT;
        }
        if (type == TYPE_ARRAY) {
            int n = index;
            ++index;
            return n < 0 ? TYPE_ROOT : TYPE_ARRAY;
        }
        ++index;
        return index == 0 ? TYPE_ROOT : STATUS_OK_AFTER_SPACE;
    }

    public JsonWriteContext createObjectChildWithValue(Object object) {
        JsonWriteContext jsonWriteContext = child;
        if (jsonWriteContext == null) {
            DuplicateDetector detector = this.generator;
            child = new JsonWriteContext(TYPE_OBJECT, this, detector == null ? null : detector.child(), object);
            return child;
        }
        return jsonWriteContext.resetWithValue(TYPE_OBJECT, object);
    }

    /**
     * Drops the current value before handing control back to the parent, which is null for a root
     * context.
     */
    public JsonWriteContext closeAndGetParent() {
        currentValue = null;
        return parent;
    }

    @Override
    public final JsonWriteContext getParent() {
        return parent;
    }

    public JsonWriteContext withGenerator(DuplicateDetector detector) {
        generator = detector;
        return this;
    }

    @Override
    public Object getCurrentValue() {
        return currentValue;
    }

    public JsonWriteContext(int i, JsonWriteContext jsonWriteContext, DuplicateDetector generator, Object object) {
        type = i;
        parent = jsonWriteContext;
        this.generator = generator;
        index = -1;
        currentValue = object;
    }

    /**
     * The exception gets the detector's source only when that source is a JsonGenerator, and null
     * otherwise.
     */
    private final void checkDuplicateField(DuplicateDetector generator, String string) throws JsonProcessingException {
        if (generator.isDuplicate(string)) {
            Object object = generator.getSource();
            throw new JsonGenerationException("Duplicate field '" + string + "'", object instanceof JsonGenerator ? (JsonGenerator) object : null);
        }
    }
}
