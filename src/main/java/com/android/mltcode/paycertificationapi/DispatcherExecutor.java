package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * An implementation of [Executor] that executes tasks on the wrapped [CoroutineDispatcher].
 * 将任务执行在 包裹着的分发器 {@link CoroutineDispatcher} 之上的执行器。
 */
public final class DispatcherExecutor implements Executor {
    @NonNull2
    @JvmField
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(@NonNull2 CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(@NonNull2 Runnable command) {
        // Checks if it's necessary to use the dispatcher's dispatch()
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE)) {
            // EmptyCoroutineContext is passed, so the dispatcher sees no Job or other context
            // elements.
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
        } else {
            command.run();
        }
    }

    @NonNull2
    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
