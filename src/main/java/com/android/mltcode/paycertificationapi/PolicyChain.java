/*
 * Steps through a FilterList of policies for one ExchangeContext, keeping its place in a mutable
 * index. The index starts at -1, so the first nextPolicy call returns the first policy. One call
 * past the last policy returns null, and any call after that throws.
 */
package com.android.mltcode.paycertificationapi;

public class PolicyChain {
    public static final Logger LOG = new Logger(PolicyChain.class);

    public final FilterList policies;

    public final ExchangeContext context;

    /**
     * Current executing policy index.
     */
    public int index;

    /**
     * Construct a Chain based on given policies
     *
     * @param policies The list of policies
     * @param context the request context
     */
    public PolicyChain(final FilterList policies, final ExchangeContext context) {
        this.policies = policies;
        this.context = context;
        this.index = -1;
    }

    @Override
    public PolicyChain clone() {
        // The copy shares the policy list and the context but has its own index, so moving the
        // copy forward leaves this chain's position unchanged.
        final PolicyChain result = new PolicyChain(this.policies, this.context);
        result.index = this.index;
        return result;
    }

    /**
     * Get the policies in the chain.
     *
     * @return a interceptor list.
     */
    public FilterList getPolicies() {
        return this.policies;
    }

    /**
     * Get the request context.
     *
     * @return context
     */
    public ExchangeContext getContext() {
        return this.context;
    }

    /**
     * Get the next policy of the chain.
     *
     * @return the next policy in the chain.
     */
    public ExchangeFilter nextPolicy() {
        final int size = this.policies.size();
        this.index += 1;
        // With two policies the calls return policy 0, then policy 1, then null, and the fourth
        // call throws. The index is incremented before this check, so it still grows on a call
        // that throws.
        if (index > size) {
            throw LOG.logErrorRuntime(new IllegalStateException("There is no more policies to execute."));
        } else if (index == size) {
            return null;
        } else {
            return this.policies.get(index);
        }
    }

    /**
     * Get the current policy of the chain.
     *
     * @return the current policy in the chain.
     */
    public ExchangeFilter currentPolicy() {
        return this.policies.get(index);
    }
}
