/*
 * Declares a collector whose emit follows Kotlin's suspend convention, taking a continuation
 * argument.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlowCollector<T> {

    /**
     * Collects value emitted.
     */
    @Nullable2
    Object emit(T value, @NonNull2 Continuation<? super Unit> continuation);
}
