/*
 * Checks the custom watch face editor in two ways. The first test opens whichever
 * DialCustomizeActivity the editor entry point picks for a watch of face type 99 and prototype S4.
 * It chooses colours and a time position, applies them, and decodes the face file the watch
 * receives: a 12-byte header of four shorts and an int, then 240 by 280 two-byte pixels. The
 * second test feeds a picked 100 by 50 image through the activity-result path and checks that the
 * preview is 240 by 280 and keeps the image's colour.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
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
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialCustomizeActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFacePickedIsBuiltAtTheEditorsSizeAndReachesTheWatch() {
        // The face type and prototype are set on the watch's device info before connecting, so the
        // editor sees them when it chooses a screen.
        val watch = connectWatch(StandInWatchGatt.start().apply { deviceInfo.mWatchFaceType = 99; deviceInfo.mPrototype = "S4" })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceCapabilities.openWatchFaceEditor(from, null)
        // The test takes the intent that openWatchFaceEditor started and builds the class it
        // names.
        val intent = shadowOf(from).nextStartedActivity

        // asSubclass throws if the chosen class is not a DialCustomizeActivity, so a wrong pick
        // fails here.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(DialCustomizeActivity::class.java), intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        activity.findViewById<LinearLayout>(R.id.ll_dial_bg_colors).getChildAt(2).performClick() // red
        activity.findViewById<LinearLayout>(R.id.ll_dial_time_colors).getChildAt(0).performClick() // black
        activity.rgTimePosition.check(R.id.rb_dial_time_bottom)
        activity.btnApply.performClick()
        // The GraphicsMode NATIVE annotation on the class lets the face be drawn with real pixels.
        waitFor { watch.files[BleKey.WATCH_FACE] != null }

        val face = ByteBuffer.wrap(watch.files[BleKey.WATCH_FACE]!!)
        // A 12-byte header plus 240 × 280 pixels at two bytes each gives 134412 bytes in all.
        assertEquals(12 + 240 * 280 * 2, face.capacity())
        // ByteBuffer reads big-endian by default; the shorts are 240 and 280, then 120 and 210,
        // the values expected with the bottom time position picked above.
        assertEquals(listOf(240, 280, 120, 210), List(4) { face.short.toInt() })
        // The int is the black time colour picked from ll_dial_time_colors.
        assertEquals(Color.BLACK, face.int)
        assertEquals(0xE1C6.toShort(), face.short) // 0xFFE53935 as RGB565
        assertEquals(activity.getString(R.string.dial_custom_sync_done), activity.tvStatus.text.toString())
    }

    @Test
    fun aPickedImageIsCroppedToTheFace() {
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            .compress(Bitmap.CompressFormat.PNG, 100, png)
        val uri = Uri.parse("content://media/external/images/1")
        // The registered stream answers reads of this URI, so the screen loads the green PNG as if
        // it came from the gallery.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))

        val activity = Robolectric.buildActivity(DialCustomize240_280Activity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        activity.findViewById<View>(R.id.btn_dial_image).performClick()
        // receiveResult answers the picker request the click started with the registered URI, as a
        // gallery pick would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))

        val face = (activity.ivPreview.drawable as BitmapDrawable).bitmap
        // The 100 by 50 image comes out at 240 by 280, and a green pixel at (0, 0) shows the image
        // covers that corner rather than leaving a blank margin.
        assertEquals(listOf(240, 280, Color.GREEN), listOf(face.width, face.height, face.getPixel(0, 0)))
    }
}
