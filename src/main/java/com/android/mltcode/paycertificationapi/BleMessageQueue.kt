/*
 * Serializes GATT operations for one BleConnection. enqueue puts messages on a deque, and a
 * background thread takes them one at a time under a single-permit semaphore, posting a
 * MessageDispatchTask to the main looper. That task starts the GATT call and re-posts itself every
 * eight seconds until its retries run out or cancelPendingTask frees the semaphore. Write messages
 * are passed on to a second queue, where another thread sends them in mtu-sized chunks and holds a
 * write semaphore per chunk. A connection epoch, bumped by reset, makes any message or task
 * captured before a reset be dropped.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import kotlin.concurrent.thread

internal class BleMessageQueue(
    val mPeripheral: BleConnection
) {

    private companion object {
        private val TAG = BleMessageQueue::class.simpleName
        /**
         * Retry interval for a dispatched message: 8000 ms between attempts.
         */
        private const val timeoutMillis = 1000L * 8
    }
    @Volatile private var running = true
    /**
     * Incremented by reset; threads and tasks compare a captured copy against it to discard work
     * that belongs to an earlier connection.
     */
    @Volatile private var connectionEpoch = 0

    /**
     * GATT calls for dispatched messages are made on the main thread through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val pendingMessages =
        LinkedBlockingDeque<BaseMessage>()
    /**
     * Single permit, held from dispatch until cancelPendingTask or reset releases it, so at most
     * one queued operation is in flight at a time.
     */
    private val messageLock = Semaphore(1)
    /**
     * The task currently posted; cancelPendingTask removes it from the handler so its scheduled
     * retry never fires.
     */
    @Volatile private var pendingTask: MessageDispatchTask? = null

    private val writeQueue =
        LinkedBlockingQueue<WriteMessage>()

    /**
     * Taken for each chunk; a successful write keeps it, so the next chunk waits until
     * releaseWriteLock or reset returns the permit.
     */
    private val writeLock = Semaphore(1)

    private val bleThread =
        thread(name = "$TAG BleMessageThread") {
            try {
                while (running) {
                    val message = pendingMessages.take()
                    // Captured before blocking so that a reset happening while this thread waits
                    // for the lock is noticed afterwards.
                    val epoch = connectionEpoch
                    messageLock.acquire() // wait until reset or previous call returns
                    if (!running) break
                    // The message was taken before a reset, so it is dropped and the permit handed
                    // back so the next message is not blocked.
                    if (epoch != connectionEpoch) {
                        messageLock.release()
                        continue
                    }
                    val task =
                        MessageDispatchTask(message)
                    pendingTask = task
                    handler.post(task)
                }
            } catch (e: InterruptedException) {
                BleLogger.verbose("$TAG BleMessageThread interrupted -> exit")
            }
        }

    private val writeThread =
        thread(name = "$TAG WriteMessageThread") {
            try {
                while (running) {
                    val message = writeQueue.take()
                    val epoch = connectionEpoch
                    // Runs once per chunk, and offset advances only after a successful write: 50
                    // bytes with mtu 20 send 20, 20 and 10, ending at offset 50.
                    each@ while (message.offset < message.bytes.size) {
                        writeLock.acquire()
                        if (!running) break@each
                        if (epoch != connectionEpoch) {
                            writeLock.release()
                            break@each
                        }
                        val gatt = mPeripheral.gatt
                        var result = false

                        with(mPeripheral) {
                            gatt?.getService(UUID.fromString(serviceUuid))?.let { _service ->
                                _service.getCharacteristic(
                                    UUID.fromString(writeUuid)
                                )?.let { writeCharacteristic ->
                                    val length = mtu.coerceAtMost(message.bytes.size - message.offset)
                                    val chunk = ByteArray(length)
                                    message.bytes.copyInto(
                                        chunk,
                                        startIndex = message.offset,
                                        endIndex = message.offset + length
                                    )
                                    // API 33 and above returns a status code; older levels store
                                    // the chunk on the characteristic first and return a boolean.
                                    result =
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            gatt?.writeCharacteristic(
                                                writeCharacteristic,
                                                chunk,
                                                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                                            ) == BluetoothStatusCodes.SUCCESS
                                        } else {
                                            writeCharacteristic.value = chunk
                                            gatt?.writeCharacteristic(writeCharacteristic) == true
                                        }
                                    if (result) message.offset += length
                                }
                            }
                        }
                        // On a failed write, or a missing service or characteristic, the rest of
                        // the message is abandoned and the permit returned so the next queued
                        // write can start.
                        if (!result) {
                            BleLogger.verbose("$TAG writeCharacteristic failed")
                            writeLock.release()
                            break@each
                        }
                    }
                }
            } catch (e: InterruptedException) {
                BleLogger.verbose("$TAG WriteMessageThread interrupted -> exit")
            }
        }

    @Synchronized internal fun reset() {
        BleLogger.verbose("$TAG -> reset")
        // Bumped first, so threads woken by the permit restore below see a changed epoch and drop
        // the message they hold.
        connectionEpoch++
        handler.removeCallbacksAndMessages(null)
        pendingTask = null
        pendingMessages.clear()
        writeQueue.clear()
        // Restores exactly one permit whatever the current count, which unblocks a thread waiting
        // on either semaphore.
        resetPermits(messageLock)
        resetPermits(writeLock)
    }

    @Synchronized internal fun cancelPendingTask() {
        pendingTask?.let {
            handler.removeCallbacks(it)
            pendingTask = null
        }
        // Releases only when the permit is taken, so repeated calls never raise the count above
        // one.
        if (messageLock.availablePermits() == 0) messageLock.release()
    }

    /**
     * Lets the write thread send its next chunk; the guard keeps the permit count at one or less.
     */
    @Synchronized internal fun releaseWriteLock() { if (writeLock.availablePermits() == 0) writeLock.release() }

    @Synchronized internal fun release() {
        BleLogger.verbose("$TAG -> release")
        // Cleared before reset so threads woken by the restored permits leave their loops; the
        // interrupts end any still blocked in take.
        running = false
        reset()
        bleThread.interrupt()
        writeThread.interrupt()
    }

    // Leaves exactly one permit on the semaphore.
    private fun resetPermits(semaphore: Semaphore) {
        semaphore.drainPermits()
        semaphore.release()
    }

    internal fun enqueue(message: BaseMessage) {
        // A forceFront write goes ahead of every queued message; all others are added at the tail.
        if (message is WriteMessage && message.forceFront) pendingMessages.putFirst(message)
        else pendingMessages.add(message)
    }

    private inner class MessageDispatchTask(
        val message: BaseMessage
    ) : Runnable {
        /**
         * Epoch at creation; a task posted before a reset returns at once when it runs.
         */
        private val epoch = connectionEpoch

        override fun run() {
            if (!running || epoch != connectionEpoch) return
            // Retries are used up, so the message lock is freed. With pendingRetries 3, attempts
            // run at 0, 8 and 16 seconds, and at 24 seconds this branch releases the lock.
            if (message.pendingRetries <= 0) {
                cancelPendingTask()
                return
            }
            val gatt = mPeripheral.gatt
            var result = false

            with(mPeripheral) {
                when (message) {
                    is ReadMessage -> {
                        gatt?.getService(UUID.fromString(serviceUuid))?.let { _service ->
                            _service.getCharacteristic(
                                UUID.fromString(message.characteristic)
                            )?.let { characteristic ->
                                result = gatt?.readCharacteristic(characteristic) == true
                            }
                        }
                        if (!result) {
                            BleLogger.error("$TAG readCharacteristic failed -> ${message.characteristic}")
                            cancelPendingTask()
                            return
                        }
                    }
                    is WriteMessage -> {
                        // Every attempt restarts the payload from the beginning and queues it for
                        // the write thread. A forceFront write frees the message lock at once
                        // instead of waiting.
                        message.offset = 0
                        writeQueue.add(message)
                        if (message.forceFront) {
                            cancelPendingTask()
                            return
                        }
                    }
                    is NotifyMessage -> {
                        // If the service, characteristic or descriptor is missing, no call is
                        // made, result stays false and the task only retries after the timeout.
                        gatt?.getService(UUID.fromString(serviceUuid))?.let { _service ->
                            _service.getCharacteristic(
                                UUID.fromString(notifyUuid)
                            )?.let { characteristic ->
                                characteristic.getDescriptor(
                                    UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
                                )?.let { descriptor ->
                                    gatt?.setCharacteristicNotification(
                                        characteristic,
                                        message.enabled
                                    )
                                    val value = if (message.enabled) BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    else BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE

                                    result =
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            gatt?.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS
                                        } else {
                                            descriptor.value = value
                                            gatt?.writeDescriptor(descriptor) == true
                                        }
                                    if (!result) {
                                        BleLogger.verbose("$TAG writeDescriptor failed -> $notifyUuid")
                                        cancelPendingTask()
                                        return
                                    }
                                }
                            }
                        }
                    }
                    is RequestMtuMessage -> {
                        result = gatt?.requestMtu(message.mtu) == true
                        if (!result) {
                            BleLogger.verbose("$TAG requestMtu failed ->")
                            cancelPendingTask()
                            return
                        }
                    }
                    is RequestConnectionPriorityMessage -> {
                        // The result is only logged; the lock is freed either way, so this request
                        // never waits or retries.
                        result = gatt?.requestConnectionPriority(message.priority) == true
                        if (!result) {
                            BleLogger.verbose("$TAG requestConnectionPriority failed ->")
                        }
                        cancelPendingTask()
                        return
                    }
                }
            }
            // Counts this attempt; the retry can be stopped only by cancelPendingTask or reset.
            message.pendingRetries--
            handler.postDelayed(this, timeoutMillis)

            // The message lock stays held; this task runs again after the timeout.
        }
    }
}
