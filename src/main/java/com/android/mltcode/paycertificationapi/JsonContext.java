package com.android.mltcode.paycertificationapi;

/**
 * A nesting level of a JSON stream being written: its type (0 root, 1 array, 2 object), the index
 * of its current entry (-1 before the first), its parent, and its current field name and value.
 */
public abstract class JsonContext {
    protected int type;
    protected int index;

    public abstract JsonContext getParent();

    public abstract String getCurrentName();

    public boolean hasCurrentName() {
        return getCurrentName() != null;
    }

    public Object getCurrentValue() {
        return null;
    }

    public void setCurrentValue(Object value) {
    }
}
