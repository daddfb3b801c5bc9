/*
 * A UnitValue whose box type is always QUANTITY, holding the given number.
 */
package com.android.mltcode.paycertificationapi;

public class UnitQuantity extends UnitValue {
    public UnitQuantity(double value) {
        super(BoxType.QUANTITY, value);
    }
}
