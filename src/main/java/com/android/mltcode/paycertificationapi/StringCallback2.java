/*
 * Single-method listener that is handed one String through onString.
 */
package com.android.mltcode.paycertificationapi;

/**
 * A callback that receives a String.
 */
public interface StringCallback2 {
    void onString(String str);
}
