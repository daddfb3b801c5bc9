/*
 * Declares a callback that receives a single CallbackResult.
 */
package com.android.mltcode.paycertificationapi;

public interface ResultCallback2 {

    void onResult(CallbackResult result);
}
