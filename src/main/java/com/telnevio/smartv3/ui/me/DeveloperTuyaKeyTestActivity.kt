/*
 * Provides a developer screen that reads and writes a three-part key record over the BLE
 * connector. The read reply arrives asynchronously through the registered callback, which fills
 * the text field. The callback is registered in init and removed in onDestroy, so replies only
 * reach a live screen. onSend splits the text into the record's fields and sends it as an update.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleTuyaKey

class DeveloperTuyaKeyTestActivity : BaseActivity() {
    /**
     * Lazy creation keeps one instance, so the callback removed in onDestroy is the same one that
     * init added.
     */
    private val bleHandleCallback by lazy { TuyaKeyReadCallback(this) }
    val etContent by lazy { findViewById<EditText>(R.id.et_content) }

    override fun layoutId() = R.layout.activity_developer_tuya_key_test
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(bleHandleCallback)
    }

    fun onRead(v: View) {
        BleConnector.sendData(BleKey.TUYA_KEY_SET, BleKeyFlag.READ)
    }

    fun onSend(v: View) {
        val content = etContent.text.toString()
        // 16 chars uuid, 32 chars key, 12 chars mac
        if (content.length == 60) {
            // For 60 characters, the splits fall at offsets 16 and 48, giving indices 0–15, 16–47
            // and 48–59.
            val bleTuyaKey = BleTuyaKey(
                mUuid = content.substring(0, 16),
                mKey = content.substring(16, 48),
                mMac = content.substring(48, 60)
            )
            BleConnector.sendObject(BleKey.TUYA_KEY_SET, BleKeyFlag.UPDATE, bleTuyaKey)

        } else {
            // Any other length, including empty, sends nothing and shows the actual count, for
            // example "length:59".
            ToastUtils.showLong("length:${content.length}")
        }
    }
}
