/*
 * Callback contract with three hooks: trim start, cancel, and finish with a string list and int
 * type.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;

public interface CropCallback {

    abstract void onFinishTrim(ArrayList<String> url,int type);

    abstract void onStartTrim();

    abstract void onCancel();
}
