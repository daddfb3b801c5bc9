/*
 * A shared Kotlin Continuation that reports the empty coroutine context and throws away any result
 * it is resumed with.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    @NonNull2
    public final static EmptyContinuation INSTANCE;
    @NonNull2
    public final static CoroutineContext context;

    static {
        INSTANCE = new EmptyContinuation();
        context = EmptyCoroutineContext.INSTANCE;
    }

    @Override
    @NonNull2
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(@NonNull2 Object result) {
    }
}
