package com.telnevio.smartv3.biz.voice

import android.media.MediaPlayer

/** The player of voice messages; stopping it ends the one playing. */
object VoicePlayer {
    private var player: MediaPlayer? = null

    fun stop() {
        player?.release()
        player = null
    }
}
