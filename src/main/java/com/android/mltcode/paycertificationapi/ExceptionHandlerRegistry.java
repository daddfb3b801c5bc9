/*
 * Loads every ExceptionHandler service once, in a static initializer, and keeps them in a
 * collection that callers can read or check membership against. propagateUncaught passes a
 * throwable to the current thread's uncaught exception handler.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Collection;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt__SequencesKt;
import kotlin.sequences.SequencesKt___SequencesKt;

public final class ExceptionHandlerRegistry {

    /**
     * Exception handlers found via {@link ServiceLoader}.
     */
    @NonNull2
    public static final Collection<ExceptionHandler> handlers;

    static {
        ServiceLoader<ExceptionHandler> loadedHandlers =
                ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader());
        // The ServiceLoader iterator is wrapped as a Kotlin sequence, and the result is cast to a
        // Collection.
        handlers = (Collection) SequencesKt___SequencesKt.OlOlaL0(SequencesKt__SequencesKt.asSequence(loadedHandlers.iterator()));
    }

    public static final void requireRegistered(@NonNull2 ExceptionHandler handler) {
        // Membership uses the collection's contains, so it depends on the handlers' equals.
        if (!handlers.contains(handler)) {
            throw new IllegalStateException("Exception handler was not found via a ServiceLoader");
        }
    }

    @NonNull2
    public static final Collection<ExceptionHandler> getHandlers() {
        return handlers;
    }

    public static final void propagateUncaught(@NonNull2 Throwable exception) {
        Thread t = Thread.currentThread();
        // If the thread has no handler of its own, getUncaughtExceptionHandler returns the
        // thread's group.
        t.getUncaughtExceptionHandler().uncaughtException(t, exception);
    }
}
