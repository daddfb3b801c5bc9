/*
 * Wraps a kotlinx CoroutineScheduler as a coroutine dispatcher. Dispatch, yield and task
 * submissions all go to whichever scheduler instance the scheduler field holds at that time.
 * restartScheduler shuts the current instance down and replaces it with a new one built from the
 * same constructor values, so the dispatcher keeps working after a restart. close only closes the
 * current instance.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

open class SchedulerDispatcher(
    private val corePoolSize: Int = SchedulerDefaults.corePoolSize,
    private val maxPoolSize: Int = SchedulerDefaults.maxPoolSize,
    private val idleKeepAliveNs: Long = SchedulerDefaults.idleKeepAliveNs,
    private val schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {

    private var scheduler = createScheduler()

    private fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNs, schedulerName)

    override val executor: Executor
        get() = scheduler

    fun restart() {
        restartScheduler()
    }

    override fun close() {
        scheduler.close()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block, tailDispatch = true)
    }

    @Synchronized
    fun restartScheduler() {
        // Waits up to 1000 ms for the old workers before the field is replaced, and tasks
        // dispatched after that go to the new instance.
        scheduler.shutdown(1000)
        scheduler = createScheduler()
    }

    fun dispatchTask(block: Runnable, taskContext: Resettable, tailDispatch: Boolean) {
        scheduler.dispatch(block, taskContext, tailDispatch)
    }

    @Synchronized
    fun shutdownWithTimeout(timeout: Long) {
        scheduler.shutdown(timeout)
    }
}
