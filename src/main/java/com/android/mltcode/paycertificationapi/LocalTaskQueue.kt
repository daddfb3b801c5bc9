/*
 * Holds one worker's local tasks: a single lastScheduledTask slot plus a 128-slot ring buffer
 * addressed by producer and consumer counters, all changed through atomic field updaters.
 * submitTask puts a new task in the slot and pushes the task it displaces into the buffer. The
 * owner drains through pollScheduledTask, pollCpuTask or pollBlockingTask, while other threads
 * take work with tryTakeTask or trySteal. Taking a task out of the middle nulls its slot without
 * moving the counters, and pollBufferTask steps over such nulled slots. blockingTasksInBuffer
 * counts the blocking tasks in the buffer so that blocking-only searches can stop early.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.jvm.internal.Ref

internal class LocalTaskQueue {
    // Backing fields, reached by name through the updaters below.
    @Volatile
    private var `blockingTasksInBuffer$volatile`: Int = 0

    @Volatile
    private var `consumerIndex$volatile`: Int = 0

    @Volatile
    private var `lastScheduledTask$volatile`: Any? = null

    @Volatile
    private var `producerIndex$volatile`: Int = 0

    /**
     * Counter value n maps to slot n and MASK, so counter 130 uses slot 2; a null slot is either
     * free or already taken by trySteal or pollTaskOfType.
     */
    @JvmField
    val slots = AtomicReferenceArray<CoroutineTask?>(BUFFER_CAPACITY)

    /**
     * Within this class only offerToBuffer advances it, and it is never lowered, so it grows past
     * 127 and is masked before indexing.
     */
    var producerIndex: Int
        get() = producerIndexUpdater.get(this)
        set(index) {
            producerIndexUpdater.set(this, index)
        }

    /**
     * Within this class only pollBufferTask advances it, one compare-and-set per position, whether
     * or not that slot still held a task.
     */
    var consumerIndex: Int
        get() = consumerIndexUpdater.get(this)
        set(index) {
            consumerIndexUpdater.set(this, index)
        }

    var blockingTasksInBuffer: Int
        get() = blockingTasksInBufferUpdater.get(this)
        set(value) {
            blockingTasksInBufferUpdater.set(this, value)
        }

    var lastScheduledTask: CoroutineTask?
        get() = lastScheduledTaskUpdater.get(this) as CoroutineTask?
        set(task) {
            lastScheduledTaskUpdater.set(this, task)
        }

    /**
     * With giveUpExecution the task goes straight into the buffer; otherwise it replaces
     * lastScheduledTask and the previous holder is buffered instead. A non-null return is a task
     * the full buffer refused.
     */
    fun submitTask(task: CoroutineTask, giveUpExecution: Boolean = false): CoroutineTask? =
        if (giveUpExecution) {
            offerToBuffer(task)
        } else {
            val previous = lastScheduledTaskUpdater.getAndSet(this, task) as CoroutineTask?
            previous?.let { offerToBuffer(it) }
        }

    fun pollCpuTask(): CoroutineTask? = pollTaskOfType(false)

    fun pollBlockingTask(): CoroutineTask? = pollTaskOfType(true)

    /**
     * Counts positions between the two counters, including slots already nulled by out-of-order
     * takes.
     */
    val size: Int
        get() = producerIndex - consumerIndex

    val totalSize: Int
        get() = size + if (lastScheduledTask != null) 1 else 0

    /**
     * Walks from the oldest position toward the newest without moving consumerIndex and takes the
     * first task of the wanted mode: blocking tasks for BLOCKING, non-blocking ones for any other
     * mode; a blocking scan quits once no blocking task is buffered.
     */
    fun trySteal(stealingMode: Int): CoroutineTask? {
        var index = consumerIndex
        val domain = producerIndex
        val parity = stealingMode == BLOCKING

        while (index != domain) {
            if (parity && blockingTasksInBuffer == 0) break
            
            val current = index++
            takeTaskAt(current, parity)?.let { return it }
        }
        return null
    }

    /**
     * Returns false only when pollBufferTask finds the buffer empty, which is what ends the loop
     * in drainAll.
     */
    fun tryDrainOne(action: TaskConsumer): Boolean  {
        return pollBufferTask()?.let { action.accept(it); true } ?: false
    }

    /**
     * The newest submitted task comes first; the oldest buffered task is the fallback.
     */
    fun pollScheduledTask(): CoroutineTask? =
        (lastScheduledTaskUpdater.getAndSet(this, null) as CoroutineTask?) ?: pollBufferTask()

    fun offerToBuffer(task: CoroutineTask): CoroutineTask? {
        // 127 live positions is the limit, one below the 128 slots; the rejected task is handed
        // back unqueued.
        if ((producerIndex - consumerIndex) == MAX_LOCAL_QUEUE_CAPACITY) return task
        // The count is raised before the task is published, so a blocking-only search can
        // overcount but never sees a published blocking task while the count reads zero.
        if (task.taskContext.taskMode == BLOCKING) {
            blockingTasksInBufferUpdater.incrementAndGet(this)
        }
        var i = producerIndex and MASK
        // Spins until a consumer has cleared the slot this position reuses.
        while (slots.get(i) != null) {
            Thread.yield()
        }
        // The slot is filled before producerIndex rises, so a consumer that sees the new index
        // finds the task in place.
        slots.lazySet(i, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    /**
     * condition is a bit mask where 1 accepts blocking tasks and 2 non-blocking ones. Returns -2
     * when no matching task is held, the nanoseconds still to wait when the task is younger than
     * stealWindowNanos, or -1 after moving it into taskRef. Example: window 100, age 30 returns
     * 70.
     */
    fun tryStealLastScheduled(condition: Int, taskRef: Ref.ObjectRef<CoroutineTask>): Long {
        while (true) {
            val currentWrapper: CoroutineTask = lastScheduledTask ?: return -2L
            if (((if (currentWrapper.taskContext.taskMode == BLOCKING) 1 else 2) and condition) == 0) {
                return -2L
            }
            
            val now = SchedulerConfig.clock.nanoTime()
            val timeInQueue = now - currentWrapper.submissionTime
            if (timeInQueue < SchedulerConfig.stealWindowNanos) {
                return SchedulerConfig.stealWindowNanos - timeInQueue
            }
            
            // A failed compare-and-set means the owner or another thief changed the slot, so the
            // loop reads it again.
            if (lastScheduledTaskUpdater.compareAndSet(this, currentWrapper, null)) {
                taskRef.element = currentWrapper
                return -1L
            }
        }
    }

    /**
     * Empties lastScheduledTask first, then the buffer from oldest to newest, passing each task to
     * action.
     */
    fun drainAll(action: TaskConsumer) {
        (lastScheduledTaskUpdater.getAndSet(this, null) as CoroutineTask?)?.let { action.accept(it) }
        while (tryDrainOne(action));
    }

    /**
     * TASK_PROBING takes the oldest buffered task of either mode; other modes search by mode
     * through trySteal. Only when the buffer yields nothing is lastScheduledTask tried, returning
     * that method's -1, -2 or wait time.
     */
    fun tryTakeTask(stealingMode: Int, result: Ref.ObjectRef<CoroutineTask>): Long {
        val stolenTask = if (stealingMode == TASK_PROBING) {
            pollBufferTask()
        } else {
            trySteal(stealingMode)
        }
        if (stolenTask != null) {
            result.element = stolenTask
            return -1L
        }
        return tryStealLastScheduled(stealingMode, result)
    }
    
    /**
     * Claims the oldest position by compare-and-set on consumerIndex; if another taker already
     * nulled that slot, the loop moves on to the next position.
     */
    fun pollBufferTask(): CoroutineTask? {
        while (true) {
            val head = consumerIndex
            if (head - producerIndex == 0) return null
            val slotIdx = head and MASK
            if (consumerIndexUpdater.compareAndSet(this, head, head + 1)) {
                val task = slots.getAndSet(slotIdx, null) ?: continue
                decrementBlockingCount(task)
                return task
            }
        }
    }

    /**
     * The slot is cleared by compare-and-set, so two racing takers cannot both get the task; the
     * blocking count drops only when a blocking task is taken.
     */
    fun takeTaskAt(index: Int, parityVal: Boolean): CoroutineTask? {
        val maskedIdx = index and MASK
        val task = slots.get(maskedIdx) ?: return null
        if ((task.taskContext.taskMode == BLOCKING) == parityVal && slots.compareAndSet(maskedIdx, task, null)) {
            if (parityVal) blockingTasksInBufferUpdater.decrementAndGet(this)
            return task
        }
        return null
    }

    fun decrementBlockingCount(task: CoroutineTask?) {
        if (task != null && task.taskContext.taskMode == BLOCKING) {
            blockingTasksInBufferUpdater.decrementAndGet(this)
        }
    }

    /**
     * Prefers lastScheduledTask when it has the requested mode, retrying if it changes mid-swap;
     * otherwise scans the buffer from newest to oldest without moving either counter.
     */
    fun pollTaskOfType(isBlocking: Boolean): CoroutineTask? {
        while (true) {
            val local = lastScheduledTask ?: break
            val matches = local.taskContext.taskMode == BLOCKING
            if (matches != isBlocking) break
            
            if (lastScheduledTaskUpdater.compareAndSet(this, local, null)) {
                return local
            }
        }

        // Take from the newest end of the buffer.
        val start = consumerIndex
        var end = producerIndex
        while (start != end) {
            if (isBlocking && blockingTasksInBuffer == 0) return null
            end--
            takeTaskAt(end, isBlocking)?.let { return it }
        }
        return null
    }

    /**
     * Updaters bind to the backing fields by name, so renaming one of those fields makes class
     * initialisation fail.
     */
    companion object {
        @JvmField
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<LocalTaskQueue, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LocalTaskQueue::class.java, Any::class.java, "lastScheduledTask\$volatile")

        @JvmField
        val producerIndexUpdater: AtomicIntegerFieldUpdater<LocalTaskQueue> =
            AtomicIntegerFieldUpdater.newUpdater(LocalTaskQueue::class.java, "producerIndex\$volatile")

        @JvmField
        val consumerIndexUpdater: AtomicIntegerFieldUpdater<LocalTaskQueue> =
            AtomicIntegerFieldUpdater.newUpdater(LocalTaskQueue::class.java, "consumerIndex\$volatile")

        @JvmField
        val blockingTasksInBufferUpdater: AtomicIntegerFieldUpdater<LocalTaskQueue> =
            AtomicIntegerFieldUpdater.newUpdater(LocalTaskQueue::class.java, "blockingTasksInBuffer\$volatile")
    }
}

// Task mode of blocking tasks; also the stealing mode that takes only blocking tasks
private const val BLOCKING = 1

/**
 * Stealing mode that takes the oldest buffered task of either mode and, as a mask with bits 1 and
 * 2 set, accepts lastScheduledTask of either mode.
 */
private const val TASK_PROBING = 3
private const val BUFFER_CAPACITY = 128
/**
 * 127 serves both as the index mask for 128 slots and as the most positions offerToBuffer lets
 * stand between the counters.
 */
private const val MAX_LOCAL_QUEUE_CAPACITY = 127
private const val MASK = 127
