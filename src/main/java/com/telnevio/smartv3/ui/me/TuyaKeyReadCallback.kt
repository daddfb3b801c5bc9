/*
 * Receives the device's key reply and writes uuid, key and mac into the screen's text field, in
 * the order onSend splits them, so the result can be edited and resent.
 */
package com.telnevio.smartv3.ui.me

import android.annotation.SuppressLint
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTuyaKey

class TuyaKeyReadCallback(private val activity: DeveloperTuyaKeyTestActivity) :
    BleHandleCallback {

    @SuppressLint("SetTextI18n")
    override fun onReadTuyaKey(tuyaKey: BleTuyaKey) {
        activity.etContent.setText(tuyaKey.mUuid + tuyaKey.mKey + tuyaKey.mMac)
    }

}
