package com.telnevio.smartv3.biz.voice

import android.media.MediaPlayer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File

/** Plays the assistant's spoken reply; the last reply is kept in a file, which the watch's replay plays again. */
object DcsTtsPlayer {
    private val replayFile = File(PathUtils.getExternalAppDataPath() + "/files/" + "replay.mp3")
    private var player: MediaPlayer? = null

    fun deleteReplayMusic() {
        FileUtils.delete(replayFile)
    }

    fun replayMusic() {
        if (!replayFile.exists()) return
        stop()
        player = MediaPlayer().apply {
            setDataSource(replayFile.path)
            prepare()
            start()
        }
    }

    fun stop() {
        player?.release()
        player = null
    }
}
