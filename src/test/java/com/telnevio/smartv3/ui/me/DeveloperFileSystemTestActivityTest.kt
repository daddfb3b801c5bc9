/*
 * Tests the developer tool that sends a chosen file to the watches it finds. A 3000-byte file is
 * written to the cache directory and returned as the picker's result, then the watch is searched
 * and the send started. The test waits for the done counter to reach 1 and compares the bytes the
 * watch received under FAT_BIN_FILE.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.widget.TextView
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperFileSystemTestActivityTest {
    @Test
    fun theChosenFileIsStreamedToTheFoundWatchAndCounted() {
        val app = RuntimeEnvironment.getApplication()
        val (activity, watch) = openToolWithWatch(DeveloperFileSystemTestActivity::class.java)

        // it.toByte() wraps, so the bytes run 0 to 255 over and over for 3000 bytes; any lost or
        // reordered byte changes the comparison.
        val file = java.io.File(app.cacheDir, "fat.bin").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // onChoose starts the file picker for a result; tvSearchNumber is only passed as the View
        // argument.
        activity.onChoose(activity.tvSearchNumber)
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(file))
        )
        activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
        waitFor { activity.mList.isNotEmpty() }
        activity.startSet(activity.findViewById(R.id.bt_start_set))
        val done = activity.findViewById<TextView>(R.id.tv_already_set)
        waitFor { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        // The watch must hold the whole file unchanged.
        assertArrayEquals(file.readBytes(), watch.files[BleKey.FAT_BIN_FILE])
    }
}
