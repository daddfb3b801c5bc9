/*
 * Checks that a recording held by the watch from connectWatch is pulled into RecordingListActivity
 * and listed with its exact bytes. The watch gets one 1000-byte recording before the screen opens.
 * The audio permission is granted so the screen may read it. The test then waits for the data
 * layout to become visible before comparing.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
class RecordingListActivityTest {

    @After
    fun tearDown() {
        // Unbinding and then idling the main looper runs any callbacks the disconnect posted, so
        // they finish before the next test starts.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWatchsRecordingIsFetchedPieceByPieceAndListed() {
        val watch = connectWatch()
        val audio = ByteArray(1000) { (it * 13).toByte() }
        watch.recordings[600] = audio
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO")

        val activity = Robolectric.buildActivity(RecordingListActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        waitFor { activity.findViewById<View>(R.id.ll_data).visibility == View.VISIBLE }

        assertEquals(1, activity.mList.size)
        // readBytes must give back all 1000 bytes in order, so a piece that is lost, repeated or
        // out of place during the fetch fails the test.
        assertArrayEquals(audio, activity.mList[0].readBytes())
    }
}
