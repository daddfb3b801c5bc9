package com.android.mltcode.paycertificationapi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Header values by name; setting a name again replaces its value.
 */
public class HttpHeaders {
    public final Map<String, String> values = new LinkedHashMap<>();

    public HttpHeaders set(HttpHeaderName name, String value) {
        values.put(name.getCaseInsensitiveName(), value);
        return this;
    }

    public String getValue(HttpHeaderName name) {
        return values.get(name.getCaseInsensitiveName());
    }
}
