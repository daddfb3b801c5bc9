package com.android.mltcode.paycertificationapi;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the task pool's threads, numbered in the order they are made.
 */
public class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TaskExecutor-" + count.incrementAndGet());
    }
}
