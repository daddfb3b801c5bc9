package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.standin.watch.StandInWatchGatt
import com.brinomex.baseble.data.BleReadable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleBtName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperBtNameStartActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
    }

    @Test
    fun theFoundWatchIsRenamedAndCountedAsDone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        BleConnector.init(app)
        val watch = StandInWatchGatt.start()
        val controller = Robolectric.buildActivity(DeveloperBtNameStartActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.findViewById<EditText>(R.id.et_bt_name).setText("Runner")
        activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
        waitFor { activity.mList.isNotEmpty() }
        activity.startBtName(activity.findViewById(R.id.bt_start_bt_name))
        val done = activity.findViewById<TextView>(R.id.tv_already_bt_name)
        waitFor { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        assertEquals("Runner", BleReadable.fromBytes(BleBtName::class.java, watch.setting(BleKey.BT_NAME)).mName)
    }
}
