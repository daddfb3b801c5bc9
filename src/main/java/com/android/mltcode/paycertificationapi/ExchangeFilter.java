package com.android.mltcode.paycertificationapi;

import reactor.core.publisher.Mono;

/**
 * One step of an HTTP filter chain: it may change the request, then hands the exchange on to the
 * rest of the chain (synchronously or through a Mono) and may look at or replace the result.
 */
public interface ExchangeFilter {
    ExchangeResult intercept(ExchangeContext context, FilterChain chain);

    Mono<ExchangeResult> interceptAsync(ExchangeContext context, LazyResponse next);
}
