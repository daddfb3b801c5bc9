package com.android.mltcode.paycertificationapi

/** Told each time a [FrameMessenger] sends a frame; the device writes it to its link. */
interface FrameMessengerListener<T> {
    fun onSendFrame(messenger: FrameMessenger<T>, frame: Frame<T>) {
        AppLogger.debug("FrameMessenger onSendFrame -> $frame")
    }
}
