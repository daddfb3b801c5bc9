package com.android.mltcode.paycertificationapi;

/**
 * The request being sent through a filter chain.
 */
public class ExchangeContext {
    public final HttpRequest request;

    public ExchangeContext(HttpRequest request) {
        this.request = request;
    }

    public HttpRequest getRequest() {
        return request;
    }
}
