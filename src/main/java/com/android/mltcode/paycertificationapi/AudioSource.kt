package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A value that can be read and watched, as a [StateFlow]. */
typealias StateValue<T> = StateFlow<T>

fun <T> mutableStateValue(value: T): MutableStateFlow<T> = MutableStateFlow(value)

fun <T> MutableStateFlow<T>.asReadOnly(): StateValue<T> = asStateFlow()

/**
 * A source of recorded audio: hands each chunk of bytes to its listener and tells whether it is
 * recording.
 */
interface AudioSource {
    fun setAudioByteListener(audioByte: (ByteArray) -> Unit)

    fun observeRecording(): StateValue<Boolean>

    fun stop()
}
