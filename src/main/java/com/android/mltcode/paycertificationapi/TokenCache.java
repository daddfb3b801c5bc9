package com.android.mltcode.paycertificationapi;

import reactor.core.publisher.Mono;

/**
 * Keeps the last token its credential gave and hands it out again until it expires, unless a
 * refresh is forced.
 */
public class TokenCache {
    public final TokenCredential credential;
    public volatile AccessToken cached;

    public TokenCache(TokenCredential credential) {
        this.credential = credential;
    }

    public Mono<AccessToken> getToken(TokenRequestContext request, boolean forceRefresh) {
        return Mono.defer(() -> {
            AccessToken token = cached;
            if (!forceRefresh && token != null && !token.isExpired()) {
                return Mono.just(token);
            }
            return credential.getToken(request).doOnNext(fresh -> cached = fresh);
        });
    }

    public AccessToken getTokenSync(TokenRequestContext request, boolean forceRefresh) {
        return getToken(request, forceRefresh).block();
    }
}
