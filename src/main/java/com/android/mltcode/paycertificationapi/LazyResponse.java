package com.android.mltcode.paycertificationapi;

import java.util.function.Function;

import reactor.core.publisher.Mono;

/**
 * The asynchronous rest of a filter chain: process hands the exchange to the next filter, and once
 * every filter has run, to the sender, when the returned Mono is subscribed.
 */
public class LazyResponse implements Cloneable {
    public final PolicyChain state;
    public final Function<ExchangeContext, ExchangeResult> sender;

    public LazyResponse(PolicyChain state, Function<ExchangeContext, ExchangeResult> sender) {
        this.state = state;
        this.sender = sender;
    }

    public Mono<ExchangeResult> process() {
        ExchangeFilter next = state.nextPolicy();
        return next == null ? Mono.fromCallable(() -> sender.apply(state.getContext()))
                : next.interceptAsync(state.getContext(), this);
    }

    @Override
    public LazyResponse clone() {
        return new LazyResponse(state.clone(), sender);
    }
}
