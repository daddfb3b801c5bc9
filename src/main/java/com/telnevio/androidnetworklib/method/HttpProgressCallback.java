package com.telnevio.androidnetworklib.method;

import com.android.mltcode.paycertificationapi.ResultCallback;

/**
 * A callback that also hears how far a transfer has come, in percent.
 */
public abstract class HttpProgressCallback<T> implements ResultCallback<T> {
    public abstract void handleProgress(int progress);
}
