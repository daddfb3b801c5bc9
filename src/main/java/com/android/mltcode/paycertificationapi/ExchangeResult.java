/*
 * Holds one response in final fields set only by the constructor; getStatusCode and getStatus both
 * return statusCode, and getHeaderValue looks the name up in headers.
 */
package com.android.mltcode.paycertificationapi;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * The response of one exchange: status, headers and a body stream that close releases.
 */
public class ExchangeResult implements Closeable {
    public final int statusCode;
    public final HttpHeaders headers;
    public final InputStream body;

    public ExchangeResult(int statusCode, HttpHeaders headers, InputStream body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getStatus() {
        return statusCode;
    }

    public String getHeaderValue(HttpHeaderName name) {
        return headers.getValue(name);
    }

    @Override
    public void close() {
        // A response without a body closes as a no-op.
        if (body == null) return;
        try {
            body.close();
        } catch (IOException e) {
            // Wrapping the IOException keeps close() free of checked exceptions, so
            // try-with-resources callers need not catch one.
            throw new UncheckedIOException(e);
        }
    }
}
