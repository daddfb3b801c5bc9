/*
 * Runs submitted Runnables on one shared executor with 2 core threads, at most 8 threads and a
 * queue of 100; threads beyond the core two start only once that queue is full.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * normal thread pool
 */
public abstract class LogThreadPool {

	/**
	 * Read and advanced by LogLoopThreadFactory under the LogThreadPool class lock to number
	 * thread names.
	 */
	public static long threadCounter;
	public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(2, 8, 60, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(100), new LogLoopThreadFactory());

	static {
    // Lets core threads end too after 60 idle seconds.
    EXECUTOR.allowCoreThreadTimeOut(true);
    EXECUTOR.setRejectedExecutionHandler(new DiscardRejectionHandler());
	}

	public static void execute(Runnable runnable) {
		try {
      EXECUTOR.execute(runnable);
		} catch (Throwable ex) {
			// Any throwable from submission is logged at debug level and not rethrown.
			Log.d("LogThreadPool", "ILog :post exception", ex);
		}
	}
}
