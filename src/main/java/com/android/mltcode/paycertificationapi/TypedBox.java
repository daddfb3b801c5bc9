package com.android.mltcode.paycertificationapi;

/**
 * A received box tagged with the box type it is handled as.
 */
public class TypedBox {
    public final BoxType type;
    public final BoxInput node;

    public TypedBox(BoxType type, BoxInput node) {
        this.type = type;
        this.node = node;
    }
}
