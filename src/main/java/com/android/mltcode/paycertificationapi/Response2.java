package com.android.mltcode.paycertificationapi;

/**
 * A response with its request, status code, headers and decoded value.
 */
public interface Response2<T> {
    HttpHeaders getHeaders();

    HttpRequest getRequest();

    int getStatusCode();

    T getValue();
}
