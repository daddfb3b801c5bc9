package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BaseBleConnector
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleGameControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameCalibrationActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWatchsTiltIsShownAndJudgedAgainstTheAcceptedRange() {
        val watch = connectWatch()

        val activity = Robolectric.buildActivity(GameCalibrationActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // No reading is injected until the screen has written GAME_CONTROL with mState equal to 5.
        waitFor { watch.setting(BleKey.GAME_CONTROL)?.let { BleReadable.fromBytes(BleGameControl::class.java, it).mState } == 5 }
        val value = activity.findViewById<TextView>(R.id.game_calibration_value)
        val image = activity.findViewById<ImageView>(R.id.game_calibration_image)

        // Builds an UPDATE frame carrying a BleGameControl with mZ set to z, passes it to the
        // watch's link callback, and waits until the value label shows z as text.
        fun reading(z: Int) {
            watch.link!!.invoke(BaseBleConnector.frame(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(1).apply { mZ = z }.toByteArray(), 0))
            waitFor { value.text.toString() == "$z" }
        }
        // 108 shows the success indicator and 109 the fail indicator, so 108 is the last accepted
        // value on this side of the range.
        reading(108)
        assertEquals(R.drawable.game_calibration_indicate_success, shadowOf(image.drawable).createdFromResId)
        reading(109)
        assertEquals(R.drawable.game_calibration_indicate_fail, shadowOf(image.drawable).createdFromResId)
    }
}
