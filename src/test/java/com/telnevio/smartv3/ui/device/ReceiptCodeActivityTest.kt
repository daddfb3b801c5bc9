package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptCodeActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        // Unbinding the connector and draining the looper stop this test's link and callbacks from
        // reaching the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReceiptCodeAddedFromItsPictureIsStreamedToTheWatchAndListed() {
        val app = RuntimeEnvironment.getApplication()
        val watch = connectWatch()
        val activity = Robolectric.buildActivity(ReceiptCodeActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        activity.onBottomClick(activity.findViewById(R.id.btn_bottom))
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.edt).setText("Shop")
        popup.findViewById<View>(R.id.action2).performClick()
        // Confirming the name starts the add-code screen for a result, captured here so its intent
        // can be replayed.
        val asked = shadowOf(activity).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddQrcodeActivity::class.java, asked.intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // The add screen is given the receipt screen as its caller; the card-code test does not
        // set one.
        shadowOf(add).setCallingActivity(activity.componentName)
        add.onAlbumClick(add.findViewById(R.id.btn_album))
        // Three 7 bytes stand for the picture; they must arrive at the end of the stream.
        val picture = File(app.cacheDir, "code.jpg").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The add screen's result code and intent are passed to the receipt screen under the
        // original request.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Shop"), activity.mList.map { it.name })
        val sent = String(watch.files[BleKey.QRCODE2]!!, Charsets.ISO_8859_1)
        assertTrue(sent.contains("Shop") && sent.endsWith("\u0007\u0007\u0007"))
    }

    @Test
    fun theStoredCodesStayWhenAStreamOfAnotherKindEnds() {
        val watch = connectWatch()
        // Seeds the stored receipt codes with one entry named Shop before the screen is created.
        SpStore.userSp.put("RECEIPT_CODE_LIST", Gson().toJson(listOf(QrcodeTypeInfo(name = "Shop"))))
        // The link is closed first so the screen opens without a connection and reconnects
        // afterwards.
        BleConnector.closeConnection(true)
        waitFor { !BleConnector.isAvailable() }
        val activity = Robolectric.buildActivity(ReceiptCodeActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // Advances the main looper's clock by one second so work the screen has scheduled can run
        // while still disconnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        BleConnector.connect(true)
        waitFor { BleConnector.isAvailable() }

        // A 600-byte stream of a different kind, whose end must not change the receipt list.
        BleConnector.sendStream(BleKey.WATCH_FACE, ByteArray(600) { it.toByte() })
        waitFor { watch.files[BleKey.WATCH_FACE] != null }
        // The names are captured before the stored list is removed below, so the cleanup cannot
        // affect the assert.
        val names = activity.mList.map { it.name }
        // Removes the seeded list so it does not carry over to other tests that use the same
        // preferences.
        SpStore.userSp.remove("RECEIPT_CODE_LIST")

        assertEquals(listOf("Shop"), names)
    }
}
