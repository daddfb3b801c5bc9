/*
 * Tracks where a streaming JSON parser is in the document, with one context per nesting level
 * linked to its parent. Each context holds a type code (0 root, 1 array, 2 object), an entry
 * index, the current field name and value, and a start line and column. A context keeps at most
 * one child and resets it for reuse when another array or object opens at that depth, so each
 * depth is allocated once. When a DupDetector is attached, every name passed to setCurrentName is
 * checked and a repeat throws JsonParseException; a new child gets the detector's child.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.io.ContentReference;
import com.fasterxml.jackson.core.json.DupDetector;

public final class JsonReadContext extends JsonStreamContext {

    public final JsonReadContext parent;

    public DupDetector dupDetector;

    public JsonReadContext child;

    public String currentName;

    public Object currentValue;

    public int lineNr;

    public int columnNr;

    /**
     * The index starts at -1 so that the first moveToNextEntry call yields 0.
     */
    public JsonReadContext(JsonReadContext jsonReadContext, DupDetector dupDetector, int type, int lineNr, int columnNr) {
        this.parent = jsonReadContext;
        this.dupDetector = dupDetector;
        this.typeDesc = type;
        this.lineNr = lineNr;
        this.columnNr = columnNr;
        this.index = -1;
    }

    public static JsonReadContext createRoot(int lineNr, int columnNr, DupDetector dupDetector) {
        return new JsonReadContext(null, dupDetector, 0, lineNr, columnNr);
    }

    /**
     * Clears only the current value; the name, the index and the cached child are kept for reuse.
     */
    public JsonReadContext clearAndGetParent() {
        this.currentValue = null;
        return this.parent;
    }

    /**
     * The cached child is reused after reset, which wipes its name, value, index and detector
     * state; any caller still holding that child sees it change.
     */
    public JsonReadContext createChildArrayContext(int lineNr, int columnNr) {
        JsonReadContext jsonReadContext = this.child;
        if (jsonReadContext == null) {
            DupDetector dupDetector = this.dupDetector;
            JsonReadContext childContext = new JsonReadContext(this, dupDetector == null ? null : dupDetector.child(), 1, lineNr, columnNr);
            this.child = childContext;
            return childContext;
        }
        jsonReadContext.reset(1, lineNr, columnNr);
        return jsonReadContext;
    }

    public JsonReadContext createChildObjectContext(int lineNr, int columnNr) {
        JsonReadContext jsonReadContext = this.child;
        if (jsonReadContext == null) {
            DupDetector dupDetector = this.dupDetector;
            JsonReadContext childContext = new JsonReadContext(this, dupDetector == null ? null : dupDetector.child(), 2, lineNr, columnNr);
            this.child = childContext;
            return childContext;
        }
        jsonReadContext.reset(2, lineNr, columnNr);
        return jsonReadContext;
    }

    @Override
    public boolean hasCurrentName() {
        return this.currentName != null;
    }

    /**
     * Returns true only in a non-root context from the second entry on. For example, in an array
     * the first call moves the index from -1 to 0 and returns false, and the next call moves it to
     * 1 and returns true.
     */
    public boolean moveToNextEntry() {
        int i = this.index + 1;
        this.index = i;
        return this.typeDesc != 0 && i > 0;
    }

    @Override
    public void setCurrentValue(Object obj) {
        this.currentValue = obj;
    }

    @Override
    public JsonReadContext getParent() {
        return this.parent;
    }

    @Override
    public Object getCurrentValue() {
        return this.currentValue;
    }

    @Override
    @Deprecated
    public JsonLocation getLocation(Object source) {
        return createLocation(ContentReference.rawReference(source));
    }

    @Override
    public JsonLocation createLocation(ContentReference reference) {
        // The character offset is passed as -1, so these locations carry only line and column.
        return new JsonLocation(reference, -1L, this.lineNr, this.columnNr);
    }

    /**
     * The name is stored before the duplicate check, so it stays set even when the check throws.
     */
    public void setCurrentName(String str) throws JsonProcessingException {
        this.currentName = str;
        DupDetector dupDetector = this.dupDetector;
        if (dupDetector != null) {
            checkDup(dupDetector, str);
        }
    }

    /**
     * Replaces the detector on this context only. A child that is already cached keeps its own
     * detector, because children are built only when none is cached.
     */
    public JsonReadContext withDupDetector(DupDetector dupDetector) {
        this.dupDetector = dupDetector;
        return this;
    }

    public DupDetector getDupDetector() {
        return this.dupDetector;
    }

    @Override
    public String getCurrentName() {
        return this.currentName;
    }

    /**
     * The exception receives the parser only when the detector's source is a JsonParser, and null
     * otherwise.
     */
    public final void checkDup(DupDetector dupDetector, String str) throws JsonProcessingException {
        if (dupDetector.isDup(str)) {
            Object source = dupDetector.getSource();
            throw new JsonParseException(source instanceof JsonParser ? (JsonParser) source : null, "Duplicate field '" + str + "'");
        }
    }

    public static JsonReadContext createRoot(DupDetector dupDetector) {
        return new JsonReadContext(null, dupDetector, 0, 1, 0);
    }

    /**
     * The duplicate detector is reset too, so names from the previous array or object at this
     * depth do not count as repeats.
     */
    public void reset(int type, int lineNr, int columnNr) {
        this.typeDesc = type;
        this.index = -1;
        this.lineNr = lineNr;
        this.columnNr = columnNr;
        this.currentName = null;
        this.currentValue = null;
        DupDetector dupDetector = this.dupDetector;
        if (dupDetector != null) {
            dupDetector.reset();
        }
    }
}
