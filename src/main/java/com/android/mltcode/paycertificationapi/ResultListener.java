/*
 * Callback that receives a subscription message together with an untyped result value.
 */
package com.android.mltcode.paycertificationapi;

public interface ResultListener {
    void onResult(EventSubscription message, Object result);
}
