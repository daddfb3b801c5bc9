/*
 * Keeps the IO, main and default coroutine dispatchers in static fields set when the class
 * initialises. Its getters return those same objects on every call, while getUnconfined reads a
 * field of UnconfinedDispatcherHolder instead.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmStatic;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * 调度持有者
 */
public final class DispatcherHolder {

    /**
     * 实例对象
     */
    @NonNull2
    public static final DispatcherHolder INSTANCE = new DispatcherHolder();

    /**
     * 输入输出调度器
     */
    @NonNull2
    public static final CoroutineDispatcher IO_DISPATCHER = IoScheduler.INSTANCE;

    /**
     * 主要调度器
     */
    @NonNull2
    public static final CoroutineDispatcher MAIN_DISPATCHER = Dispatchers.getMain();

    /**
     * 默认调度器
     */
    @NonNull2
    public static final CoroutineDispatcher DEFAULT_DISPATCHER = DefaultDispatcher.INSTANCE;

    /**
     * 主调度器
     */
    @NonNull2
    public static final CoroutineDispatcher getMain() {
        // Returns the value of Dispatchers.getMain() captured at class initialisation, not a fresh
        // lookup.
        return MAIN_DISPATCHER;
    }

    @JvmStatic
    public static void warmUpUnconfined() {

    }

    /**
     * 输入输出调度器
     */
    @NonNull2
    public static final CoroutineDispatcher getIO() {
        return IO_DISPATCHER;
    }

    /**
     * 未指定的调度器
     */
    @NonNull2
    public static final UnconfinedDispatcher getUnconfined() {
        return UnconfinedDispatcherHolder.dispatcher;
    }

    @JvmStatic
    public static void warmUpIO() {

    }

    @JvmStatic
    public static void warmUpMain() {

    }

    @JvmStatic
    public static void warmUpDefault() {

    }

    /**
     * 默认调度器
     */
    @NonNull2
    public static final CoroutineDispatcher getDefault() {
        return DEFAULT_DISPATCHER;
    }

    /**
     * 关闭调度器
     */
    @Experimental
    public final void shutdownDispatchers() {
        // This is an instance method, reached through INSTANCE. It shuts down the global
        // Dispatchers first, then IoScheduler, the object behind IO_DISPATCHER.
        Dispatchers.INSTANCE.shutdown();
        IoScheduler.INSTANCE.shutdown();
    }
}
