package com.android.mltcode.paycertificationapi;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Refuses a task the task pool has no room for, telling how full the pool was.
 */
public class PoolRejectedHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        throw new RejectedExecutionException("Task " + runnable + " rejected: " + executor.getActiveCount()
                + " threads busy, " + executor.getQueue().size() + " tasks queued");
    }
}
