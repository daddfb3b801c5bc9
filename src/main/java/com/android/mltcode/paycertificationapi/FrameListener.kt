package com.android.mltcode.paycertificationapi

/** Hears each whole frame a device's parser cuts from the received bytes. */
interface FrameListener<T> {
    fun onFrameReceived(parser: FrameQueueViewModel<T>, frame: ReceivedFrame<T>)
}
