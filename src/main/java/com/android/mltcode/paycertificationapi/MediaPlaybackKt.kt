package com.android.mltcode.paycertificationapi

import android.media.MediaPlayer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Start the given [mediaPlayer] and suspend until its playback completes.
 *
 * The player is released when playback finishes (or errors). If the coroutine
 * is cancelled before completion, the player is released immediately as well.
 */
suspend fun awaitPlaybackComplete(mediaPlayer: MediaPlayer) {
    // Listeners are set before start() so a completion that arrives quickly is still caught.
    suspendCancellableCoroutine<Unit> { cont ->
        mediaPlayer.setOnCompletionListener {
            mediaPlayer.release()
            cont.resume(Unit)
        }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            mediaPlayer.release()
            cont.resume(Unit)
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        cont.invokeOnCancellation { mediaPlayer.release() }
        mediaPlayer.start()
    }
}
