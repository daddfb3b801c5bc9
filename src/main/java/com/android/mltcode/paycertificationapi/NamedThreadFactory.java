/*
 * Creates threads named from a fixed prefix plus a counter, optionally as daemons and optionally
 * as the ManagedThread subclass. Thread numbers come from an AtomicLong that the caller supplies,
 * so factories given the same counter share one numbering sequence. When an exception consumer is
 * given, the factory registers itself as each thread's uncaught-exception handler and passes the
 * thread and throwable on to that consumer. get() returns only the prefix.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import reactor.util.annotation.Nullable;

public class NamedThreadFactory implements ThreadFactory, Supplier<String>, Thread.UncaughtExceptionHandler {

    @Nullable
    public final BiConsumer<Thread, Throwable> uncaughtExceptionHandler;
    public final String threadNamePrefix;
    /**
     * incrementAndGet is used, so a counter starting at 0 gives the first thread the suffix 1.
     */
    public final AtomicLong threadCounter;
    public final boolean daemon;
    public final boolean useManagedThread;

    public NamedThreadFactory(String threadNamePrefix, AtomicLong threadCounter, boolean daemon,
            boolean useManagedThread, @Nullable BiConsumer<Thread, Throwable> uncaughtExceptionHandler) {
        super();
        this.threadNamePrefix = threadNamePrefix;
        this.threadCounter = threadCounter;
        this.daemon = daemon;
        this.useManagedThread = useManagedThread;
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
    }

    @Override
    public final String get() {
        return this.threadNamePrefix;
    }

    @Override
    public final Thread newThread(@KeyMarker Runnable runnableVar) {
        // For example, prefix "worker" and a counter at 0 give "worker-1", then "worker-2".
        String threadName = this.threadNamePrefix + "-" + this.threadCounter.incrementAndGet();
        Thread threadVar = useManagedThread ? new ManagedThread(runnableVar, threadName)
                : new Thread(runnableVar, threadName);
        if (this.daemon) {
            threadVar.setDaemon(true);
        }
        // The factory is installed as the handler instead of the consumer, so failures reach the
        // consumer through uncaughtException. Without a consumer, the thread keeps its default
        // handling.
        if (uncaughtExceptionHandler != null) {
            threadVar.setUncaughtExceptionHandler(this);
        }
        return threadVar;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        if (uncaughtExceptionHandler == null) {
            return;
        }
        uncaughtExceptionHandler.accept(thread, th);
    }

    /**
     * Adds no behaviour to Thread and differs only in also implementing ScaleMarker.
     */
    public static final class ManagedThread extends Thread implements ScaleMarker {
        public ManagedThread(Runnable runnableVar, String threadName) {
            super(runnableVar, threadName);
        }
    }
}
