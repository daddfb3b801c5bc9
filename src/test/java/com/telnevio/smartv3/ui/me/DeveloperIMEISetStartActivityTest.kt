/*
 * Tests the developer tool that writes a server-issued IMEI to the watches it finds. The base URL
 * points at StandInServer and write type 1 is chosen. The watch is then searched and set, and the
 * test waits for the counter to read 1 before decoding DEVICE_UNIQUE_DATA_SET and comparing its 15
 * digits.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.standin.StandInServer
import com.brinomex.baseble.data.BleReadable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperIMEISetStartActivityTest {
    @Test
    fun theFoundWatchIsGivenTheImeiTheServerHandsOutAndCountedAsDone() {
        // The IMEI comes from the server, so its base URL is set before the tool opens.
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        val (activity, watch) = openToolWithWatch(DeveloperIMEISetStartActivity::class.java)

        // The write type is picked before searching; the expected setting below follows from
        // position 1.
        activity.findViewById<android.widget.Spinner>(R.id.spinner_write_type).setSelection(1)
        activity.startSearch(activity.etOldBleName)
        waitFor(20_000) { activity.mList.isNotEmpty() }
        activity.startSet(activity.findViewById(R.id.bt_start_set))
        val done = activity.findViewById<android.widget.TextView>(R.id.tv_value)
        waitFor(20_000) { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        // mData holds the IMEI as text bytes, so it is compared as a String.
        assertEquals("860000000000001", String(BleReadable.fromBytes(BleDeviceUniqueDataSettings::class.java, watch.setting(BleKey.DEVICE_UNIQUE_DATA_SET)).mData))
    }
}
