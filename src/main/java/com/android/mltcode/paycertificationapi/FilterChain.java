package com.android.mltcode.paycertificationapi;

import java.util.function.Function;

/**
 * The synchronous rest of a filter chain: proceed hands the exchange to the next filter, and once
 * every filter has run, to the sender that performs it.
 */
public class FilterChain implements Cloneable {
    static {
        // The asynchronous rest of a chain is made from the same position and sender.
        ProviderHolder.setFactory(chain -> new LazyResponse(chain.state, chain.sender));
    }

    public final PolicyChain state;
    public final Function<ExchangeContext, ExchangeResult> sender;

    public FilterChain(PolicyChain state, Function<ExchangeContext, ExchangeResult> sender) {
        this.state = state;
        this.sender = sender;
    }

    public ExchangeResult proceed() {
        ExchangeFilter next = state.nextPolicy();
        return next == null ? sender.apply(state.getContext()) : next.intercept(state.getContext(), this);
    }

    @Override
    public FilterChain clone() {
        return new FilterChain(state.clone(), sender);
    }
}
