package com.android.mltcode.paycertificationapi;

public interface ResultListener {
    /**
     * The result arrives as Object, so listeners cast it themselves.
     */
    void onResult(Message2 message, Object result);
}
