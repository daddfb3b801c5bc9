package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope

/** Keeps one recording's audio in a file: start opens a new one, writeAudio adds to it, closeAudioWrite ends it. */
interface AudioFileManager {
    fun start(scope: CoroutineScope)

    suspend fun writeAudio(data: ByteArray)

    /** Waits for the queued audio to be written; the writer takes no audio after that. */
    suspend fun awaitWrites()

    suspend fun closeAudioWrite()

    /** Drops what is queued and closes the file. */
    suspend fun clear()

    /** The file being written, or null before start. */
    fun getFilePath(): String?
}
