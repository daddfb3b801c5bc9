/*
 * Immutable holder for one HTTP response: the constructor stores the request, status code,
 * headers, body and an extra value in public final fields, and the Response2 getters plus getExtra
 * just return them. The type parameters come in the order H, T, so the extra value has type H and
 * the body has type T.
 */
package com.android.mltcode.paycertificationapi;

/**
 * <p>A response made up of its request, status code, headers, a value and
 * an additional field.</p>
 *
 * @param <T> the wrapped value's type
 * @param <H> the additional field's type
 */
public class HttpResult<H, T> implements Response2<T> {

    public final HttpRequest request;
    public final int statusCode;
    public final HttpHeaders headers;
    public final H extra;
    public final T value;

    /**
     * Creates a new response.
     *
     * @param request the response origin request.
     * @param statusCode the response status code.
     * @param headers the response headers.
     * @param body the response body.
     * @param extra the additional field.
     */
    public HttpResult(HttpRequest request, int statusCode, HttpHeaders headers,
                      T body, H extra) {
        this.request = request;
        this.statusCode = statusCode;
        this.headers = headers;
        this.extra = extra;
        // The constructor's body argument is exposed as value and through getValue.
        this.value = body;
    }

    /**
     * Returns the additional data associated with this response.
     */
    public H getExtra() {
        return extra;
    }

    @Override
    public HttpHeaders getHeaders() {
        return headers;
    }

    @Override
    public HttpRequest getRequest() {
        return request;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public T getValue() {
        return value;
    }

}
