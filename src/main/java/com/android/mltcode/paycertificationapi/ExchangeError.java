package com.android.mltcode.paycertificationapi;

/**
 * A failed exchange: the response received, if any, and the failure that ended it.
 */
public class ExchangeError extends RuntimeException {
    public final ExchangeResult response;

    public ExchangeError(ExchangeResult response, Throwable failure) {
        super(failure);
        this.response = response;
    }

    public ExchangeResult getResponse() {
        return response;
    }

    public Throwable getFailure() {
        return getCause();
    }
}
