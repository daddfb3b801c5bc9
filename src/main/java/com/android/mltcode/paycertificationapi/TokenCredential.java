package com.android.mltcode.paycertificationapi;

import reactor.core.publisher.Mono;

/**
 * A source of access tokens for the given scopes.
 */
public interface TokenCredential {
    Mono<AccessToken> getToken(TokenRequestContext request);
}
