package com.telnevio.smartv3.otherdevice.charge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

/**
 * The main screen the app opens instead of MainActivity for a charging-case device (M5S_LE,
 * DeviceCapabilities.openMainOrChargeActivity): the device's name, whether it is connected, its
 * battery level as it reads it, and the way to its sound effects.
 */
class ChargeMainActivity : BaseActivity() {
    val tvState: TextView by lazy { findViewById(R.id.tv_charge_state) }
    val tvPower: TextView by lazy { findViewById(R.id.tv_charge_power) }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadPower(power: Int) {
            tvPower.text = getString(R.string.charge_power, power)
        }

        override fun onSessionStateChange(connected: Boolean) {
            showState()
        }
    }

    override fun layoutId(): Int = R.layout.activity_charge_main

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = BleCache.mBleName
        findViewById<View>(R.id.btn_charge_sound_effects).setOnClickListener {
            // by name: SoundEffectsActivity is built once the device part brings it in
            startActivity(Intent().setClassName(this, "com.telnevio.smartv3.otherdevice.charge.SoundEffectsActivity"))
        }
        showState()
    }

    private fun showState() {
        val connected = BleConnector.isAvailable()
        tvState.setText(if (connected) R.string.charge_connected else R.string.charge_disconnected)
        if (connected) BleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
