package com.android.mltcode.paycertificationapi;

import java.net.URI;

/**
 * A URI parsed from its text; parse throws IllegalArgumentException for text that is no URI.
 */
public final class UriValue {
    public final URI uri;

    public UriValue(URI uri) {
        this.uri = uri;
    }

    public static UriValue parse(String value) {
        return new UriValue(URI.create(value));
    }
}
