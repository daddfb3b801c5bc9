package com.android.mltcode.paycertificationapi

import android.os.Handler
import android.os.Looper

/**
 * Sends a device's frames one at a time: a frame with a timeout waits for its answer ([dequeue]) or,
 * when the timeout runs out, is sent again while attempts remain; then the next frame goes.
 */
class FrameMessenger<T>(device: BaseDevice<T>, val listener: FrameMessengerListener<T>? = null) :
    DeviceViewModel<T>(device) {

    private val frames = ArrayDeque<Frame<T>>()
    private var current: Frame<T>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { onTimeout() }

    @Synchronized
    fun enqueue(frame: Frame<T>): Boolean {
        frames.addLast(frame)
        if (current == null) sendNext()
        return true
    }

    /** The frame in flight was answered: send the next one. */
    @Synchronized
    fun dequeue() {
        handler.removeCallbacks(timeoutRunnable)
        current = null
        sendNext()
    }

    private fun sendNext() {
        while (current == null) {
            val frame = frames.removeFirstOrNull() ?: return
            send(frame)
            // A frame without a timeout waits for no answer.
            if (frame.timeout > 0) current = frame
        }
    }

    private fun send(frame: Frame<T>) {
        frame.remainingAttempt--
        listener?.onSendFrame(this, frame)
        if (frame.timeout > 0) handler.postDelayed(timeoutRunnable, frame.timeout)
    }

    @Synchronized
    private fun onTimeout() {
        val frame = current ?: return
        if (frame.remainingAttempt > 0) {
            send(frame)
        } else {
            AppLogger.warn("FrameMessenger timeout -> drop $frame")
            current = null
            sendNext()
        }
    }

    @Synchronized
    override fun onReset() {
        super.onReset()
        handler.removeCallbacks(timeoutRunnable)
        frames.clear()
        current = null
    }

    override fun onRelease() {
        onReset()
        super.onRelease()
    }
}
