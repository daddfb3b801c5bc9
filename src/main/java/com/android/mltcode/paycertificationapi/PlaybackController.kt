/*
 * Forwards play, stop and load calls to an optional player. Calls do nothing while the player is
 * null.
 */
package com.android.mltcode.paycertificationapi

class PlaybackController(player: Player?) {
    var player = player
        set(value) {
            // The previous player is stopped before it is replaced.
            field?.stop()
            field = value
        }

    fun play(syncString: String?) {
        player?.play(syncString)
    }

    fun stop() {
        player?.stop()
    }

    fun load(path: String) {
        player?.load(path)
    }

    suspend fun playSuspend(syncString: String) {
        player?.playSuspend(syncString)
    }
}
