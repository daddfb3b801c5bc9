/*
 * Runs an automatic bind screen: it connects over BLE to the address given in mArg0 and shows a
 * first animation while waiting. A callback registered in init and removed in onDestroy reacts to
 * connector events. A failed identity step or a closed session finishes the activity. A firmware
 * version read swaps to the success animation and finishes once it has played.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SkinConfigBuilder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.GifImageView
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo

class AutoBindActivity : BaseActivity() {
    private val tvTip1 by lazy { findViewById<TextView>(R.id.tv_tip1) }
    private val tvTip2 by lazy { findViewById<TextView>(R.id.tv_tip2) }
    private val ivBindTip1 by lazy { findViewById<GifImageView>(R.id.iv_bind_tip_1) }
    private val ivBindTip2 by lazy { findViewById<GifImageView>(R.id.iv_bind_tip_2) }
    override fun init(extras: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        transparentStatusBar()
        setNavBarVisibility(false)
        val topPanel = findViewById<View>(R.id.top_panel)
        BarUtils.addMarginTopEqualStatusBarHeight(topPanel)
        // Skin names containing "light" get the drawable GIFs, and all other skins get the raw
        // ones.
        var currentSkinName = SkinConfigBuilder.peekInstance().currentSkinNameDeprecated
        if (currentSkinName.contains("light")) {
            ivBindTip1.setGifResource(R.drawable.pic_bind_tip_1_light)
            ivBindTip2.setGifResource(R.drawable.pic_bind_tip_2_light)
        } else {
            ivBindTip1.setGifResource(R.raw.pic_bind_tip_1)
            ivBindTip2.setGifResource(R.raw.pic_bind_tip_2)
        }
        ivBindTip1.visibility = View.VISIBLE
        // The success animation stays hidden and paused until onReadFirmwareVersion starts it.
        ivBindTip2.visibility = View.GONE
        ivBindTip2.pause()
        // With a null or empty address there is nothing to connect to, so the screen closes at
        // once.
        if (TextUtils.isEmpty(mArg0)) finish()
        else BleConnector.setAddress(mArg0!!).connect(true)
    }

    override fun onHandleBackPressed() {}

    override fun layoutId(): Int = R.layout.activity_autobind

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback here stops the connector from calling into a finished activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }


    private val mBleHandleCallback = object : BleHandleCallback {

        // A failed identity step ends the bind attempt.
        override fun onIdentityCreate(isSuccess: Boolean, deviceInfo: BleDeviceInfo?) {
            if (!isSuccess) finish()
        }

        override fun onSessionStateChange(isOpen: Boolean) {
            if (!isOpen) finish()
        }

        // Show the bind success animation, then close once it has played.
        override fun onReadFirmwareVersion(firmwareVersion: String) {
            ivBindTip1.visibility = View.GONE
            ivBindTip2.visibility = View.VISIBLE
            tvTip1.setText(R.string.bind_success)
            tvTip2.visibility = View.INVISIBLE
            // When playback ends, the listener finishes the activity.
            ivBindTip2.setOnPlayListener(PlayFinishListener(this@AutoBindActivity))
            ivBindTip2.play()
        }

    }

    private class PlayFinishListener(private val activity: AutoBindActivity) :
        GifImageView.OnPlayListener {
        override fun onPlayFinish() {
            activity.finish()
        }
    }
}
