/*
 * Lets the user start or stop a device's find-watch alert. The start flag is shared by the tap
 * handler and the BLE callback registered in init: a tap flips it and sends it as FIND_WATCH
 * UPDATE, device reports overwrite it, and both paths redraw the button through showImage.
 * onDestroy sends false before unregistering the callback.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class FindWatchActivity : BaseActivity() {

    /**
     * Read by showImage, so every change here is followed by a showImage call to keep the icon in
     * step.
     */
    var start = false
    private val mImageButton by lazy { findViewById<ImageView>(R.id.find_watch_img_button) }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun initView() {
        val title: Int
        val hint: Int

        // Only when isB10OrB11 is true are the wristband title and bracelet hint used; every other
        // device gets the watch wording.
        if (DeviceCapabilities.isB10OrB11()) {
            title = R.string.find_watch__title_wristband
            hint = R.string.find_watch__find_bracelet_hint
        } else {
            title = R.string.find_watch
            hint = R.string.find_watch_hint
        }


        findViewById<TextView>(R.id.tv_tip)?.setText(hint)
        findViewById<TextView>(R.id.abh_title_center)?.setText(title)
        showImage()
        mImageButton.setOnClickListener {
            // Flipped before sending, so the icon changes at once without waiting for the device;
            // a later device report can overwrite it.
            start = !start
            LogUtils.d("start.toInt() = ${start.toInt()}")
            BleConnector.sendInt8(BleKey.FIND_WATCH, BleKeyFlag.UPDATE, start.toInt())
            showImage()

        }
    }

    fun onTitleLeftClick(view: View) = finish()

    fun showImage() {
        mImageButton.setImageResource(
            if (start) R.drawable.icon_find_watch_pause else R.drawable.icon_find_watch_start
        )
    }


    override fun onDestroy() {
        // Sent on every exit, even when start is already false, and before the callback is
        // removed.
        BleConnector.sendInt8(BleKey.FIND_WATCH, BleKeyFlag.UPDATE, false.toInt())
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    override fun layoutId(): Int = R.layout.activity_find_watch

    private val bleHandleCallback = object : BleHandleCallback {

        // The watch reports whether its find-me alert is running
        override fun onFindWatchUpdate(value: Int) {
            // The device's value replaces the local flag, so the icon follows the device rather
            // than the last tap.
            start = value.toBoolean()
            LogUtils.d("onReadFindWatch findWatch = $value  start = $start")
            showImage()
        }
    }
}
