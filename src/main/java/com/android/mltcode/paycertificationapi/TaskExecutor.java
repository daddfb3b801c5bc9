/*
 * Process-wide static state: a shared worker pool, plus a main Handler and start time left
 * unassigned here.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
    /**
     * Tasks queue once two threads are busy, and extra threads up to eight start only after 100
     * tasks are queued.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 8, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(100), new WorkerThreadFactory());

    static {
        // Lets the two core threads exit after 60 idle seconds too.
        executor.allowCoreThreadTimeOut(true);
        executor.setRejectedExecutionHandler(new PoolRejectedHandler());
    }

    public static Handler mainHandler;
    public static long startTime;
}
