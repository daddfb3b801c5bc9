/*
 * Limits how many permits can be taken in each fixed time period. A periodic task, started lazily
 * by the first acquire or tryAcquire, runs onPeriodEnd to record the period's count, reset it and
 * wake threads blocked in acquire. The counters are guarded by the object's monitor, and shutdown
 * stops the executor only if this instance created it.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.Validate;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimedSemaphore {
    public static final int FLAG_CLEAR = 0;
    public static final int FLAG_SET = 1;

    public final long period;

    public final TimeUnit unit;
    public int acquireCount;
    public final ScheduledExecutorService executor;
    public int lastAcquireCount;

    public int limit;
    public final boolean ownExecutor;
    public boolean shutdown;

    public long periodCount = 0L;

    public long totalAcquireCount = 0L;
    public ScheduledFuture<?> task;

    public TimedSemaphore(ScheduledExecutorService executor, long timePeriod, TimeUnit unit, int limit) {
        // A period below 1 throws IllegalArgumentException; the unit and the limit are not
        // checked.
        Validate.inclusiveBetween(1L, Long.MAX_VALUE, timePeriod, "Time period must be greater than 0!");
        this.period = timePeriod;
        this.unit = unit;
        if (executor != null) {
            this.executor = executor;
            this.ownExecutor = false;
        } else {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
            // With both policies false, shutting down this private executor also drops the
            // periodic task.
            scheduledThreadPoolExecutor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
            scheduledThreadPoolExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            this.executor = scheduledThreadPoolExecutor;
            this.ownExecutor = true;
        }
        setLimit(limit);
    }

    public TimedSemaphore(long timePeriod, TimeUnit unit, int limit) {
        this(null, timePeriod, unit, limit);
    }

    /* Called once per period: records the finished period and releases waiting threads. */
    public synchronized void onPeriodEnd() {
        this.lastAcquireCount = this.acquireCount;
        this.totalAcquireCount += this.lastAcquireCount;
        this.periodCount++;
        this.acquireCount = 0;
        notifyAll();
    }

    public ScheduledExecutorService getExecutor() {
        return this.executor;
    }

    public TimeUnit getUnit() {
        return this.unit;
    }

    public ScheduledFuture<?> schedulePeriodicTask() {
        // The first run comes one period after start, then one run per period at a fixed rate.
        return getExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public final void run() {
                TimedSemaphore.this.onPeriodEnd();
            }
        }, getPeriod(), getPeriod(), getUnit());
    }

    public synchronized void acquire() throws InterruptedException {
        ensureStarted();
        while (true) {
            boolean tryAcquireNow = tryAcquireNow();
            if (!tryAcquireNow) {
                // wait releases the monitor until onPeriodEnd calls notifyAll; the loop then
                // retries, which also covers spurious wakeups.
                wait();
            }
            if (tryAcquireNow) {
                return;
            }
        }
    }

    public synchronized int getLastAcquireCount() {
        return this.lastAcquireCount;
    }

    public final void ensureStarted() {
        if (isShutdown()) {
            throw new IllegalStateException("TimedSemaphore is shut down!");
        } else if (this.task == null) {
            this.task = schedulePeriodicTask();
        }
    }

    public synchronized int getAvailablePermits() {
        // Without a limit this can go negative: with limit 0 and 5 permits taken, the result is
        // -5.
        return getLimit() - getAcquireCount();
    }

    public synchronized double getAverageCallCount() {
        // Mean permits per finished period: 10 permits over 4 periods gives 2.5, and zero periods
        // gives 0.0 instead of dividing by zero.
        return this.periodCount == 0 ? 0.0d : (double) this.totalAcquireCount / this.periodCount;
    }

    /* A limit of zero or less means no limit. */
    public final boolean tryAcquireNow() {
        // With limit 3 and acquireCount 3 this fails, while with limit 0 it always succeeds and
        // still counts the permit.
        if (getLimit() <= 0 || this.acquireCount < getLimit()) {
            this.acquireCount++;
            return true;
        }
        return false;
    }

    public final synchronized int getLimit() {
        return this.limit;
    }

    public synchronized void shutdown() {
        if (!this.shutdown) {
            if (this.ownExecutor) {
                // shutdownNow is called only on the executor this instance made; a supplied
                // executor keeps running.
                getExecutor().shutdownNow();
            }
            if (this.task != null) {
                this.task.cancel(false);
            }
            this.shutdown = true;
        }
    }

    public final synchronized void setLimit(int limit) {
        // The new limit takes effect on the next attempt; raising it does not wake threads waiting
        // in acquire, which stay blocked until the period ends.
        this.limit = limit;
    }

    public synchronized int getAcquireCount() {
        return this.acquireCount;
    }

    public synchronized boolean isShutdown() {
        return this.shutdown;
    }

    public synchronized boolean tryAcquire() {
        ensureStarted();
        return tryAcquireNow();
    }

    public long getPeriod() {
        return this.period;
    }
}
