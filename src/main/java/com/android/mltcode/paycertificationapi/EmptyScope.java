/*
 * A single shared coroutine scope whose context is the empty coroutine context, so it carries no
 * job or dispatcher of its own.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

@Experimental
public final class EmptyScope implements CoroutineScope {

    @NonNull2
    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    @NonNull2
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
