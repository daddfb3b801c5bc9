package com.android.mltcode.paycertificationapi

/**
 * AudioSource that never emits bytes; its recording state stays false and stop does nothing.
 */
internal class SilentAudioSource : AudioSource {
    private val recordingState = mutableStateValue(false)

    override fun setAudioByteListener(audioByte: (ByteArray) -> Unit) = Unit

    override fun observeRecording(): StateValue<Boolean> = recordingState.asReadOnly()

    override fun stop() = Unit
}
