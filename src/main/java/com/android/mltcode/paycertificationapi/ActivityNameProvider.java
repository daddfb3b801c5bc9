package com.android.mltcode.paycertificationapi;

import android.app.Activity;

/**
 *
 * Provider of a name for an activity
 *
 * */
public
interface ActivityNameProvider {

    /**
     *
     * @param activity to provide the name with
     * @return activity name
     *
     * */
    String getName(Activity activity);

}
