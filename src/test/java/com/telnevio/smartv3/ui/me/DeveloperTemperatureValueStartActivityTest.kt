package com.telnevio.smartv3.ui.me

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TemperatureValueRecord
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.standin.watch.StandInWatch
import com.valrevia.smable3.BleKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Replaces the app's own Application class with a plain `Application`, so only the setup done by
 * the helpers and the tests takes effect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperTemperatureValueStartActivityTest {
    @Test
    fun theFoundWatchIsSentTheTemperatureInTenths() {
        val (activity, watch) = openToolWithWatch(DeveloperTemperatureValueStartActivity::class.java)

        activity.findViewById<EditText>(R.id.et_temperature_value).setText("36.5")
        activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
        // `waitFor` returns quietly once its time runs out, so the assert after the next wait is
        // what fails if the run stalls.
        waitFor { activity.mList.isNotEmpty() }
        // Called directly with the start button, as its click handler would be.
        activity.startTemperatureValue(activity.findViewById(R.id.bt_start_temperature_value))
        val done = activity.findViewById<TextView>(R.id.tv_already_temperature_value)
        waitFor { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        // `watch.setting` gives the bytes the watch got for the key. `ByteBuffer` reads the first
        // two bytes as a big-endian `short`, so the typed 36.5 must arrive as 365.
        assertEquals(365, java.nio.ByteBuffer.wrap(watch.setting(BleKey.TEMPERATURE_VALUE)!!).short.toInt())
    }

    @Test
    fun aWatchAlreadyWrittenIsSkippedWhenTheWriteStartsAgain() {
        SpStore.userSp.put(TemperatureValueRecord::class.java.name, Gson().toJson(TemperatureValueRecord(arrayListOf(StandInWatch.ADDRESS))))
        val (activity, watch) = openToolWithWatch(DeveloperTemperatureValueStartActivity::class.java)
        // Text of the latest toast, or null when no toast has been shown or its view has no
        // standard message view.
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

        activity.findViewById<EditText>(R.id.et_temperature_value).setText("36.5")
        activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
        waitFor { activity.mList.isNotEmpty() }
        activity.startTemperatureValue(activity.findViewById(R.id.bt_start_temperature_value))
        waitFor { toast() == activity.getString(R.string.no_device_to_temperature_value) }

        assertEquals(activity.getString(R.string.no_device_to_temperature_value), toast())
        // Null here means the watch never received anything under `TEMPERATURE_VALUE`.
        assertNull(watch.setting(BleKey.TEMPERATURE_VALUE))
    }

    @Test
    fun aRunGoesOnToTheNextDeviceOnceOneIsWritten() {
        // The controller is kept so that the `finally` block can take the activity through pause,
        // stop and destroy, even when an assert fails.
        val (controller, _) = buildToolWithWatch(DeveloperTemperatureValueStartActivity::class.java)
        val activity = controller.get()
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        try {
            activity.findViewById<EditText>(R.id.et_temperature_value).setText("36.5")
            activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
            waitFor { activity.mList.isNotEmpty() }
            activity.startTemperatureValue(activity.findViewById(R.id.bt_start_temperature_value))
            // the watch is the only device near: once it is written, the run's next start finds none left
            waitFor(25_000) { toast() == activity.getString(R.string.no_device_to_temperature_value) }

            assertEquals(activity.getString(R.string.no_device_to_temperature_value), toast())
            // The counter stays at 1, so the single nearby watch was written exactly once before
            // the run reported none left.
            assertEquals("1", activity.findViewById<TextView>(R.id.tv_already_temperature_value).text.toString())
        } finally {
            controller.pause().stop().destroy()
            SpStore.userSp.remove(TemperatureValueRecord::class.java.name)
        }
    }
}
