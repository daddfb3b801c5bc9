package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope

/** Writes audio chunks somewhere (a file) from start until close; sendAudio queues one chunk. */
interface AudioWriter {
    fun start(scope: CoroutineScope)

    suspend fun sendAudio(data: ByteArray)

    fun close()
}
