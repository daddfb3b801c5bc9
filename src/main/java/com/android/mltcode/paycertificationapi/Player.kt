package com.android.mltcode.paycertificationapi

/**
 * What [PlaybackController] drives: loads a file, plays with an optional sync string, stops.
 * The caller hands in the player.
 */
interface Player {
    fun play(syncString: String?)

    fun stop()

    fun load(path: String)

    /** Plays and returns once playback has ended. */
    suspend fun playSuspend(syncString: String)
}
