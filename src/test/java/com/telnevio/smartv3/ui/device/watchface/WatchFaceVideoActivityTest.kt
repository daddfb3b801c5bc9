/*
 * Checks WatchFaceVideoActivity twice. The first test drives a full pick: a video whose metadata
 * gives three solid-colour 8 by 8 frames is chosen from the album, passed through
 * VideoTrimmerActivity, then synced. The face file the watch receives is decoded as a 12-byte
 * header, one 240 by 240 RGB565 frame, a 4-byte frame header and two more frames. The second test
 * reports a 3 MB face limit from the watch and checks the frame-count limit and the default shown
 * on screen.
 */
package com.telnevio.smartv3.ui.device.watchface

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.smartv3.ui.trim.VideoTrimmerActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWatchFaceMaxSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceVideoActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChosenVideosFramesAreSentToTheWatchAsItsFace() {
        val watch = connectWatch()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val source = DataSource.toDataSource(video.path)
        // The clip's bytes are never decoded; the shadow retriever answers from this duration and
        // from the frames added below, keyed by the file's data source.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        // Frames sit at 0, 1 and 2 seconds, given in microseconds, within the 3000 ms duration.
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEachIndexed { i, color ->
            ShadowMediaMetadataRetriever.addFrame(source, i * 1_000_000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })
        }

        val activity = Robolectric.buildActivity(WatchFaceVideoActivity::class.java)
            .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        activity.onAddBg(View(activity))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_photo_album).performClick()
        // The album pick is answered with the clip's file URI, after which the activity starts the
        // trimmer for a result.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        val trim = shadowOf(activity).nextStartedActivityForResult.intent
        // Only create() is run on the trimmer, and the result code and intent it has set by then
        // are handed straight back to the face activity.
        val trimmer = Robolectric.buildActivity(VideoTrimmerActivity::class.java, trim).create().get()
        shadowOf(activity).receiveResult(trim, shadowOf(trimmer).resultCode, shadowOf(trimmer).resultIntent)
        activity.onSycn(View(activity))
        waitFor { watch.files[BleKey.WATCH_FACE] != null }

        val face = ByteBuffer.wrap(watch.files[BleKey.WATCH_FACE]!!)
        // ByteBuffer reads big-endian; the 8 by 8 frames come out at 240 by 240.
        assertEquals(listOf(240, 240, 120, 120), List(4) { face.short.toInt() })
        assertEquals(0, face.int) // no digital time chosen
        assertEquals(0xF800.toShort(), face.short) // the first frame: red
        // Skipping the 12-byte header and the first 115200-byte frame lands on the frame header.
        face.position(12 + 240 * 240 * 2)
        assertEquals(listOf(200, 2), List(2) { face.short.toInt() }) // 200 ms a frame, two more frames
        // Each later frame is read at its own 115200-byte offset without moving the position; in
        // RGB565, green is 0x07E0 and blue is 0x001F.
        assertEquals(listOf(0x07E0.toShort(), 0x001F.toShort()), List(2) { face.getShort(face.position() + it * 240 * 240 * 2) })
        // 12 + 115200 + 4 + 230400 = 345616 bytes, so nothing trails the third frame.
        assertEquals(12 + 240 * 240 * 2 + 4 + 2 * 240 * 240 * 2, face.capacity())
    }

    @Test
    fun aWatchOfThreeMegabytesOffersTwentyFramesAndNineByDefault() {
        connectWatch()
        // 3 * 1024 * 1024 = 3145728 bytes is sent as the face size limit before the screen opens.
        BleConnector.sendObject(BleKey.GET_WATCH_FACE_MAX_SIZE, BleKeyFlag.UPDATE, BleWatchFaceMaxSize(3 * 1024 * 1024))

        val activity = Robolectric.buildActivity(WatchFaceVideoActivity::class.java)
            .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        val maxCount = activity.getString(R.string.watch_face_video__max_count_info, "20")
        // The limit text may be set after setup, so the test waits for it rather than reading it
        // at once.
        waitFor { activity.findViewById<TextView>(R.id.tv_max_count).text.toString() == maxCount }

        assertEquals(maxCount, activity.findViewById<TextView>(R.id.tv_max_count).text.toString())
        // With this limit, the frame-count field defaults to 9.
        assertEquals("9", activity.findViewById<EditText>(R.id.et_frame_edit).text.toString())
    }
}
