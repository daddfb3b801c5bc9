/*
 * Buffers incoming items of type T and turns them into frames for an optional listener. Subclasses
 * decide which items are accepted, where a frame ends and how it is parsed.
 */
package com.android.mltcode.paycertificationapi

abstract class FrameQueueViewModel<T>(
    device: BaseDevice<T>,
    val listener: FrameListener<T>? = null,
) : DeviceViewModel<T>(device) {

    abstract val queue: DataBuffer<T>

    abstract fun shouldEnqueue(old: T, new: T): Boolean

    abstract fun indexOf(item: T): Int

    abstract fun resolveItem(item: T): ReceivedFrame<T>?

    fun enqueue(new: T) {
        val data = queue.data
        if (!shouldEnqueue(data, new)) return

        queue.addLast(new)
        var shouldReplyIndex = indexOf(queue.data)
        // Frames are removed and delivered while indexOf on the buffered data is nonzero, so one
        // enqueue can deliver several frames. A reply frame also calls device.dequeueMessage().
        while (shouldReplyIndex != 0) {
            val frame = resolveItem(queue.removeFirst(shouldReplyIndex))
            if (frame != null) {
                listener?.onFrameReceived(this, frame)
                if (frame.reply) device.dequeueMessage()
            }
            shouldReplyIndex = indexOf(queue.data)
        }
    }
}
