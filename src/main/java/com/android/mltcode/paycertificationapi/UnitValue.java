package com.android.mltcode.paycertificationapi;

/**
 * A number of a box type.
 */
public class UnitValue {
    public final BoxType type;
    public final double value;

    public UnitValue(BoxType type, double value) {
        this.type = type;
        this.value = value;
    }
}
