/*
 * Defines a FIT message named "hrv" with number 78 and a single array field, 0 "time", whose
 * accessors count, read and write its values by index as Floats.
 */
package com.garmin.fit;

import com.android.mltcode.paycertificationapi.FitMesg;

public class OLOOLLlo extends FitMesg {
    public static final int OO = 0;
    /**
     * Shared template that the static block fills with field 0.
     */
    public static final FitMesg Oo00aa = new FitMesg("hrv", 78);

    // Field 0 "time": UINT16 stored with scale 1000, unit seconds
    static {
        Oo00aa.addField(new oloO("time", 0, 132, 1000.0d, 0.0d, "s", false, Profile.Type.UINT16));
    }

    public OLOOLLlo() {
        super(lalllo.OaO(78));
    }

    public int La0() {
        // Counts how many values field 0 currently holds.
        return getNumFieldValues(0, 65535);
    }

    public Float[] Lolal0() {
        return getFieldFloatValues(0, 65535);
    }

    public Float aaol0o(int i) {
        // Reads the value at index i of field 0.
        return getFieldFloatValue(0, i, 65535);
    }

    public void lOolaLLL0(int i, Float value) {
        setFieldValue(0, i, value, 65535);
    }

    public OLOOLLlo(FitMesg mesg) {
        super(mesg);
    }
}
