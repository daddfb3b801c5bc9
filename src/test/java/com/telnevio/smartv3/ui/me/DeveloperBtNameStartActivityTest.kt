/*
 * Tests the developer tool that renames the watches it finds. The test types a name, searches,
 * starts renaming, waits for the done counter to read 1, and checks that the BT_NAME setting on
 * the watch decodes to the typed name.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R
import com.brinomex.baseble.data.BleReadable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleBtName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperBtNameStartActivityTest {
    @Test
    fun theFoundWatchIsRenamedAndCountedAsDone() {
        val (activity, watch) = openToolWithWatch(DeveloperBtNameStartActivity::class.java)

        // The name is typed before the search and the start, so it is in place when renaming
        // begins.
        activity.findViewById<EditText>(R.id.et_bt_name).setText("Runner")
        activity.startSearch(activity.findViewById(R.id.et_old_ble_name))
        waitFor { activity.mList.isNotEmpty() }
        activity.startBtName(activity.findViewById(R.id.bt_start_bt_name))
        val done = activity.findViewById<TextView>(R.id.tv_already_bt_name)
        // The counter shows how many watches finished; 1 means the one watch.
        waitFor { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        assertEquals("Runner", BleReadable.fromBytes(BleBtName::class.java, watch.setting(BleKey.BT_NAME)).mName)
    }
}
