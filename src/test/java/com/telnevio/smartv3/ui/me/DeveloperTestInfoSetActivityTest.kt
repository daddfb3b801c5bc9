package com.telnevio.smartv3.ui.me

import android.app.Application
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperTestInfoSetActivityTest {
    @Test
    fun theFoundWatchIsSentTheTestInfoAndCountedAsSet() {
        val (activity, watch) = openToolWithWatch(DeveloperTestInfoSetActivity::class.java)

        activity.findViewById<android.widget.EditText>(R.id.et_old_ble_name).setText("SW")
        activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
        waitFor { activity.mList.isNotEmpty() }
        activity.startSet(activity.findViewById(R.id.bt_start_set))
        val done = activity.findViewById<TextView>(R.id.tv_already_set)
        waitFor { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        assertNotNull(watch.setting(BleKey.TEST_INFO_SET))
    }

    @Test
    fun theStartButtonIsShownWhenTheToolOpens() {
        val (activity, _) = openToolWithWatch(DeveloperTestInfoSetActivity::class.java)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bt_start_set).visibility)
    }
}
