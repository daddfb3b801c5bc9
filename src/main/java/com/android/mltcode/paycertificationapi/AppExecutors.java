/*
 * Lazily builds shared executors: a main-thread executor that posts to a Handler on the main
 * Looper, an unbounded cached pool, a fixed pool sized to the CPU count, and a single-thread
 * executor. Each static synchronized getter creates its executor on the first call and returns
 * that same instance afterwards. The two Runnable helpers route work through these getters.
 * NamedThreadFactory supplies numbered, non-daemon threads to the cached and CPU pools.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lazily created shared executors: main thread, cached, CPU-bound and single thread.
 */
public class AppExecutors {

    public static Executor mainThreadExecutor = null;
    public static Handler  mainHandler        = null;
    public static ExecutorService         cachedPool;
    public static ExecutorService         singlePool;
    public static ExecutorService         cpuPool;

    /**
     * Returns null until getMainThreadExecutor has run once, because that method is the only place
     * in this class that assigns mainHandler.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static synchronized Executor getMainThreadExecutor() {
        if (mainThreadExecutor == null) {
            mainHandler = new Handler(Looper.getMainLooper());
            // Each execute call posts to the main Looper's queue, so the task runs later even when
            // it is submitted from the main thread.
            mainThreadExecutor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    getMainHandler().post(command);
                }
            };
        }
        return mainThreadExecutor;
    }

    // Runs the task directly on the main thread, otherwise posts it to the main thread.
    public static void runOnBackgroundIfNeeded(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getMainThreadExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }

    public static void executeOnCpu(Runnable run) {
        if (run == null)
            return;
        getCpuExecutor().execute(run);
    }

    public synchronized static ExecutorService getCachedExecutor() {
        if (cachedPool == null) {
            // With zero core threads and a SynchronousQueue, each task goes straight to an idle
            // thread or to a new one, with no upper bound; a thread that stays idle for 60 seconds
            // ends.
            cachedPool = new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new NamedThreadFactory());
        }
        return cachedPool;
    }

    public synchronized static ExecutorService getCpuExecutor() {
        if (cpuPool == null) {
            int cpuProcessor = Runtime.getRuntime().availableProcessors();
            // Core and maximum sizes match, and the queue holds one task. With 4 processors, 4
            // tasks running and task A queued, submitting B drops A and queues B.
            cpuPool = new ThreadPoolExecutor(cpuProcessor,
                    cpuProcessor,
                    500L,
                    TimeUnit.MILLISECONDS,
                    new ArrayBlockingQueue<Runnable>(1),
                    new NamedThreadFactory(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        return cpuPool;
    }

    public synchronized static ExecutorService getSingleThreadExecutor() {
        if (singlePool == null) {
            // Uses the default thread factory, not NamedThreadFactory, so its thread does not get
            // a CZXingPool name.
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by every factory instance, so each new factory takes the next pool number for its
         * name prefix.
         */
        public static final AtomicInteger POOL_NUMBER    = new AtomicInteger(1);
        public final        ThreadGroup   group;          //使用指定的安全管理器或当前线程的线程组（如果安全管理器为null）
        public final        AtomicInteger threadNumber = new AtomicInteger(1);
        public final        String        namePrefix;

        public NamedThreadFactory() {
            //返回当前安全管理器，如果该管理器未安装，则为 null
            SecurityManager s  = System.getSecurityManager();
            ThreadGroup     tg = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            group = tg;
            //CZXingPool-1-thread-1
            namePrefix = "CZXingPool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the default. A new Thread inherits daemon state and
            // priority from the thread that creates it, so the checks below reset them.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);

            //如果是守护线程，就把它置为非守护线程
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            //将线程优先级设为 Thread.NORM_PRIORITY（默认优先级）
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    public static ThreadFactory createThreadFactory(final String name, final boolean singleThread) {
        // Every thread from this factory gets the same name, and it is a daemon exactly when
        // singleThread is true.
        return new ThreadFactory() {

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(singleThread);
                return thread;
            }
        };
    }
}
