/*
 * Pairs a token string with its expiry instant and checks it against the current clock.
 */
package com.android.mltcode.paycertificationapi;

import java.time.OffsetDateTime;

/**
 * A token and the time it expires.
 */
public class AccessToken {
    public final String token;
    public final OffsetDateTime expiresAt;

    public AccessToken(String token, OffsetDateTime expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        // A token counts as expired at its exact expiry instant, not only after it.
        return !OffsetDateTime.now().isBefore(expiresAt);
    }
}
