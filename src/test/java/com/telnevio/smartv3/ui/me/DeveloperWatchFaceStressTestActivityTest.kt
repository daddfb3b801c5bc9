package com.telnevio.smartv3.ui.me

import android.app.Application
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.standin.StandInServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperWatchFaceStressTestActivityTest {
    @Test
    fun eachListedWatchFaceIsSentToTheWatchAndCounted() {
        // The watch is linked before the screen opens, so faces can be sent as soon as the test
        // starts.
        connectWatch()
        val url = StandInServer.start().putFile("face.bin", ByteArray(5000) { it.toByte() })
        // Stores a one-element JSON list whose only face has id 7 and a `binPath` pointing at the
        // served file.
        SpStore.getObjectEditorSp().put("WATCHFACE_LIST", Gson().toJson(listOf(WatchFaceInfo(id = 7, binPath = url))))

        val activity = Robolectric.buildActivity(DeveloperWatchFaceStressTestActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val status = activity.findViewById<TextView>(R.id.tv_status)
        activity.onStartTest(status)
        // Waits until the status text contains the expected success count for one send.
        waitFor { status.text.contains("成功1次") }

        // The status text is the assert message, so a failure shows what the screen reported.
        assertTrue(status.text.toString(), status.text.contains("成功1次"))
    }
}
