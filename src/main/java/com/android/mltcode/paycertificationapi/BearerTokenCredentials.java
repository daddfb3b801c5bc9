package com.android.mltcode.paycertificationapi;

import java.util.Objects;

import reactor.core.publisher.Mono;

/**
 * Adds a bearer token to each request and can resend once after a 401 challenge.
 */
public class BearerTokenCredentials implements ExchangeFilter {
    public static final String BEARER_SCHEME = "Bearer";
 
    public static final Logger LOG = new Logger(BearerTokenCredentials.class);
 
    public final TokenCache tokenProvider;
 
    public final String[] scopes;
 
    /**
     * The token source must be non-null. Scopes may be null and are stored as given, not copied.
     */
    public BearerTokenCredentials(TokenCredential tokenProvider, String... scopes) {
        Objects.requireNonNull(tokenProvider);
        this.scopes = scopes;
        this.tokenProvider = new TokenCache(tokenProvider);
    }
 
    /**
     * Never asks for a retry; a subclass must override this for the 401 retry path to run.
     */
    public Mono<Boolean> shouldRetryAsync(ExchangeContext exchangeContext, ExchangeResult result) {
        return Mono.just(false);
    }
 
    /**
     * Never asks for a retry; override it to allow the synchronous 401 resend.
     */
    public boolean shouldRetry(ExchangeContext request, ExchangeResult response) {
        return false;
    }
 
    /**
     * Sets the authorization header to the value of the bearer token.
     *
     * @param headers a non-null instance of {@link HttpHeaders} used for setting the authorization header.
     * @param token   a non-null instance of {@link String} used for setting the authorization header.
     */
    public static void setAuthorizationHeader(HttpHeaders headers, String token) {
        // The header value is the scheme, one space, then the token, e.g. "Bearer abc".
        headers.set(HttpHeaderName.AUTHORIZATION, BEARER_SCHEME + ' ' + token);
    }
 
    /**
     * Sets token in the Authorization header of the request.
     *
     * @param request     a non-null instance of {@link ExchangeContext} used to set the token.
     * @param scopes      a non-null instance of {@link TokenRequestContext}
     */
    public void applyRequestSync(ExchangeContext request, TokenRequestContext scopes) {
        // Forces a refresh rather than reusing a cached token.
        applyTokenSync(request, scopes, true);
    }
 
    @Override
    public ExchangeResult intercept(ExchangeContext request, FilterChain chain) {
        // Non-HTTPS requests fail before any token is fetched, so the token is never put on a
        // plain-HTTP request.
        if (!"https".equals(request.getRequest().getUrl().getProtocol())) {
            throw LOG.logErrorRuntime(new RuntimeException("token credentials require a URL using the HTTPS protocol scheme"));
        }
        // The copy is taken before proceed() so that a retry can resend from this point in the
        // chain.
        FilterChain copy = chain.clone();
 
        // Set the token in the header.
        applyDefaultToken(request);
 
        ExchangeResult response = chain.proceed();
        String authenticateHeader = response.getHeaderValue(HttpHeaderName.WWW_AUTHENTICATE);
        // A retry needs all three: status 401, a WWW-Authenticate header and shouldRetry. The
        // first response is closed before resending.
        if (( 401 == response.getStatusCode() && authenticateHeader != null && shouldRetry(request, response))) {
            response.close();
            return copy.proceed();
        }
        return response;
    }
 
    public void applyDefaultToken(ExchangeContext request) {
        // Uses the constructor scopes and allows a cached token.
        applyTokenSync(request, new TokenRequestContext().addScopes(scopes), false);
    }
 
    public final void applyTokenSync(ExchangeContext request, TokenRequestContext scopes, boolean forceRefresh) {
        AccessToken token = tokenProvider.getTokenSync(scopes, forceRefresh);
        setAuthorizationHeader(request.getRequest().getHeaders(), token.getToken());
    }
 
    public Mono<Void> applyScopesAsync(ExchangeContext request) {
        // With null scopes no header is set, and the request goes on without authorization.
        if (this.scopes == null) {
            return Mono.empty();
        }
        return applyAsync(request, new TokenRequestContext().addScopes(this.scopes), false);
    }
 
    public Mono<Void> applyRequestAsync(ExchangeContext request, TokenRequestContext scopes) {
        return applyAsync(request, scopes, true);
    }
 
    /**
     * Applies a bearer token to the Authorization header of the request.
     *
     * @param request   the http exchange context
     * @param scopes    the scopes list
     * @param lookCache flag passed on to the token provider
     * @return the Mono which is completed once authorization header is applied to the request.
     */
    public final Mono<Void> applyAsync(final ExchangeContext request, TokenRequestContext scopes, boolean lookCache) {
        // Completes empty once the header is set. If the provider emits no token, no header is
        // set.
        return this.tokenProvider.getToken(scopes, lookCache)
                .flatMap(token -> {
                    setAuthorizationHeader(request.getRequest().getHeaders(), token.getToken());
                    return Mono.empty();
                });
    }
 
    @Override
    public Mono<ExchangeResult> interceptAsync(ExchangeContext request, LazyResponse lazyResponse) {
        // The error is returned through the Mono instead of thrown, so it reaches the subscriber.
        if (!"https".equals(request.getRequest().getUrl().getProtocol())) {
            return Mono.error(
                    new RuntimeException("token credentials require a URL using the HTTPS protocol scheme"));
        }
        // Cloned before processing so that a retry runs from a fresh copy.
        final LazyResponse lazyResponse2 = lazyResponse.clone();
        return applyScopesAsync(request)
                .then(Mono.defer(lazyResponse::process))
                .flatMap(response -> {
                    final String authenticateHeader = response.getHeaderValue(HttpHeaderName.WWW_AUTHENTICATE);
                    if (401 == response.getStatusCode() && authenticateHeader != null) {
                        return shouldRetryAsync(request, response)
                                .flatMap(shouldRetry -> {
                                    if (shouldRetry) {
                                        response.close();
                                        return lazyResponse2.process();
                                    } else {
                                        return Mono.just(response);
                                    }
                                });
                    } else {
                        return Mono.just(response);
                    }
                });
    }
}
