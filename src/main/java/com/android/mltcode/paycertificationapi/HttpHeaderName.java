/*
 * Holds a header name, with two shared constants. Lookups compare the lower-cased form, so
 * "authorization" and "Authorization" find the same value.
 */
package com.android.mltcode.paycertificationapi;

/**
 * A header name; headers compare names without regard to case.
 */
public final class HttpHeaderName {
    public static final HttpHeaderName AUTHORIZATION = new HttpHeaderName("Authorization");
    public static final HttpHeaderName WWW_AUTHENTICATE = new HttpHeaderName("WWW-Authenticate");

    public final String name;

    public HttpHeaderName(String name) {
        this.name = name;
    }

    /**
     * Locale.ROOT keeps lower-casing the same whatever the device's language.
     */
    public String getCaseInsensitiveName() {
        return name.toLowerCase(java.util.Locale.ROOT);
    }
}
