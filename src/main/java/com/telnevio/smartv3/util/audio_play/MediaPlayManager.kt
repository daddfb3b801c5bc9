package com.telnevio.smartv3.util.audio_play

import android.media.MediaPlayer
import com.android.mltcode.paycertificationapi.awaitPlaybackComplete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Plays audio files one at a time in [scope]: a new file, or [stop], ends the one playing. */
class MediaPlayManager(private val scope: CoroutineScope) {
    private var job: Job? = null

    fun play(path: String) {
        stop()
        job = scope.launch { awaitPlaybackComplete(MediaPlayer().apply { setDataSource(path); prepare() }) }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
