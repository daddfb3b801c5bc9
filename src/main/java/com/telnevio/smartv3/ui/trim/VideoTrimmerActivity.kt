package com.telnevio.smartv3.ui.trim

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import java.io.File

/**
 * The video trimmer, kept minimal: no range is chosen on screen, so it takes the whole video. It
 * takes the frame count's frames spread evenly over it, scaled to the face's width and height,
 * saves them as PNG files and hands back their paths ("urls") and the time between two of them in
 * ms ("interval") as the result of request 1. A video it cannot read gives no frames.
 */
class VideoTrimmerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val count = intent.getIntExtra("count", 1)
        val urls = ArrayList<String>()
        var interval = 0
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(intent.getStringExtra("path"))
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            interval = (durationMs / count).toInt()
            val dir = File(cacheDir, "trim").apply { deleteRecursively(); mkdirs() }
            for (i in 0 until count) {
                val frame = retriever.getFrameAtTime(durationMs * 1000 * i / count, MediaMetadataRetriever.OPTION_CLOSEST) ?: continue
                val file = File(dir, "frame_$i.png")
                file.outputStream().use {
                    Bitmap.createScaledBitmap(frame, intent.getIntExtra("width", 0), intent.getIntExtra("height", 0), true)
                        .compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                urls.add(file.path)
            }
        } catch (e: Exception) {
        } finally {
            retriever.release()
        }
        setResult(RESULT_OK, Intent().putStringArrayListExtra("urls", urls).putExtra("interval", interval))
        finish()
    }

    companion object {
        fun call(activity: Activity, path: String, width: Int, height: Int, count: Int) {
            val intent = Intent(activity, VideoTrimmerActivity::class.java).putExtra("path", path)
                .putExtra("width", width).putExtra("height", height).putExtra("count", count)
            activity.startActivityForResult(intent, 1)
        }
    }
}
