/*
 * Looks up a key by returning it URL-encoded as UTF-8; a null key gives null, and an encoding
 * failure becomes an argument exception.
 */
package com.android.mltcode.paycertificationapi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A string lookup that URL-encodes the given key with UTF-8.
 */
public final class UrlEncodingLookup extends BaseLookup {

    /**
     * The singleton instance.
     */
    public static final UrlEncodingLookup INSTANCE = new UrlEncodingLookup();

    /**
     * URL encodes the given string with the given charset.
     *
     * @param value   the value
     * @param charset the encoding, such as {@code StandardCharsets.UTF_8}
     */
    public String encode(final String value, final String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, charset);
    }

    @Override
    public String lookup(final String key) {
        if (key == null) {
            return null;
        }
        final String charset = StandardCharsets.UTF_8.name();
        try {
            // URLEncoder uses form encoding, so a space becomes + and unsafe chars become %XX
            // sequences; e.g. "a b" becomes "a+b".
            return encode(key, charset);
        } catch (final UnsupportedEncodingException e) {
            // The message carries the exception, the key and the charset name, so the failing
            // input is visible.
            throw ArgumentExceptions.create(e, "%s: source=%s, encoding=%s", e, key, charset);
        }
    }

}
