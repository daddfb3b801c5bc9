package com.telnevio.smartv3.ui.device

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrcodeSyncActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        // Unbinds the connector shared between tests and runs leftover looper work.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCodeScannedIsStreamedToTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted up front so the camera choice can start the scan.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        BleConnector.init(app)
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()
        // mArg3 carries the code type; its qrcodeType 2 becomes the first byte of the stream.
        val intent = Intent(app, QrcodeSyncActivity::class.java).putExtra("mArg3", QrcodeTypeInfo(qrcodeType = 2, name = "WeChat"))
        val activity = Robolectric.buildActivity(QrcodeSyncActivity::class.java, intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        activity.onSelect(activity.findViewById(R.id.btn_select))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_camera).performClick()
        // Idling lets the camera choice start the scan activity before it is captured.
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(activity).nextStartedActivityForResult
        // The scanned text comes back under the SCAN_RESULT extra, the same extra a scanner app
        // returns.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "weixin://pay/42"))
        waitFor { watch.files[BleKey.QRCODE] != null }

        // The QRCODE stream is the single type byte 2 followed by the scanned text's bytes.
        assertArrayEquals(byteArrayOf(2) + "weixin://pay/42".toByteArray(), watch.files[BleKey.QRCODE])
    }
}
