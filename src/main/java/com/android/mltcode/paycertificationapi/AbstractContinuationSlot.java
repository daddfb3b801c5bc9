/*
 * Declares a generic input check, accept, and supplies a non-null array of Unit continuations per
 * input.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class AbstractContinuationSlot<F> {

    public abstract boolean accept(F input);

    @NonNull2
    public abstract Continuation<Unit>[] getContinuations(F input);

}
