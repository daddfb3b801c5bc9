package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Mesg;

/**
 * A FIT message of the FIT SDK whose timestamps read back as FitDateTime.
 */
public class FitMesg extends Mesg {
    public FitMesg(String name, int num) {
        super(name, num);
    }

    public FitMesg(Mesg mesg) {
        super(mesg);
    }

    @Override
    public FitDateTime timestampToDateTime(Long timestamp) {
        return timestamp == null ? null : new FitDateTime(super.timestampToDateTime(timestamp));
    }
}
