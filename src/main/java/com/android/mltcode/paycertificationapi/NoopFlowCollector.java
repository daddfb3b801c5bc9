/*
 * Stateless shared collector whose emit discards each value and returns Unit at once, so
 * collecting into it never suspends.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoopFlowCollector implements FlowCollector<Object> {
    @NonNull2
    public static final NoopFlowCollector INSTANCE = new NoopFlowCollector();

    @Override
    @Nullable2
    public Object emit(@Nullable2 Object obj, @NonNull2 Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
