package com.telnevio.smartv3.ui.me

import android.app.Application
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceSetRecord
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperTestInfoSetActivityTest {
    @Test
    fun theFoundWatchIsSentTheTestInfoAndCountedAsSet() {
        val (activity, watch) = openToolWithWatch(DeveloperTestInfoSetActivity::class.java)

        // The name field is filled in before the search starts.
        activity.findViewById<android.widget.EditText>(R.id.et_old_ble_name).setText("SW")
        activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
        waitFor { activity.mList.isNotEmpty() }
        // The set starts only after `mList` has an entry.
        activity.startSet(activity.findViewById(R.id.bt_start_set))
        val done = activity.findViewById<TextView>(R.id.tv_already_set)
        // `waitFor` gives up silently after its timeout, so the next assert is the real check.
        waitFor { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        // Only checks that some bytes arrived under `TEST_INFO_SET`, not their content.
        assertNotNull(watch.setting(BleKey.TEST_INFO_SET))
    }

    @Test
    fun theStartButtonIsShownWhenTheToolOpens() {
        val (activity, _) = openToolWithWatch(DeveloperTestInfoSetActivity::class.java)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bt_start_set).visibility)
    }

    @Test
    fun theRunGoesOnOnceTheWatchIsSet() {
        // Keeps the controller so the `finally` block can destroy the activity whether or not the
        // asserts pass.
        val (controller, _) = buildToolWithWatch(DeveloperTestInfoSetActivity::class.java)
        val activity = controller.get()
        // The expected toast text is compared literally, so any change to the tool's wording
        // breaks this test.
        val noneLeft = "没有可用的设备，请检查一下该设备是否支持或者是否已升级到最新固件"
        // Text of the latest toast, or null if none has been shown.
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        try {
            activity.findViewById<android.widget.EditText>(R.id.et_old_ble_name).setText("SW")
            activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
            waitFor { activity.mList.isNotEmpty() }
            activity.startSet(activity.findViewById(R.id.bt_start_set))
            // the watch is the only device near: once it is set, the run's next start finds none left
            waitFor(25_000) { toast() == noneLeft }

            assertEquals(noneLeft, toast())
            // The set count stays at 1, so the watch was set once before the run found nothing
            // left.
            assertEquals("1", activity.findViewById<TextView>(R.id.tv_already_set).text.toString())
        } finally {
            controller.pause().stop().destroy()
            // Clears the record stored under `DeviceSetRecord`'s class name, so later tests start
            // without it.
            SpStore.userSp.remove(DeviceSetRecord::class.java.name)
        }
    }
}
