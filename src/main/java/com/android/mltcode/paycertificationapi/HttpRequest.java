package com.android.mltcode.paycertificationapi;

import java.net.URL;

/**
 * An outgoing HTTP request: its URL and its headers, which filters may change before it is sent.
 */
public class HttpRequest {
    public final URL url;
    public final HttpHeaders headers = new HttpHeaders();

    public HttpRequest(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }
}
