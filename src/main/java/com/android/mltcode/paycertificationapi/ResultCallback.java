package com.android.mltcode.paycertificationapi;

/**
 * The answer of one request: the value it brought, or the error (a code or a message) that ended it.
 */
public interface ResultCallback<T> {
    void handleResponse(T response);

    void handleError(String error);
}
