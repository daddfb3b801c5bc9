/*
 * Shows the bound device's MAC, connection state and firmware version in a list row, plus a
 * voltage readout when gated on. bindView caches the views and sends clicks on three of them to
 * the shared click listener, and initView then fills the views from BleCache and BleConnector.
 * While the row is attached, a BLE callback keeps the state, version and voltage current. A
 * disconnect shows only after a 10-second delay, which a reconnect cancels.
 */
package com.telnevio.smartv3.ui.device.item

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.VoltageFormatter
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BlePower2

class Info2Item : InfoItem() {
    /**
     * A no-argument Handler posts to the looper of the thread that built this item, so the delayed
     * runnable runs there.
     */
    private val handler = Handler()
    override val initEvent: Boolean = true

    /**
     * Lazy gives one Runnable instance, so removeCallbacks cancels exactly what postDelayed
     * queued.
     */
    private val switchStatusRunnable by lazy {
        Runnable {
            tvState.setText(R.string.device_disconnected)
        }
    }

    private lateinit var btnPairType: View
    private lateinit var btnDeviceAdd :View
    private lateinit var tvMac :TextView
    private lateinit var tvState:TextView
    private lateinit var tvVersion:TextView
    private lateinit var tvUsageGuidLines:TextView
    private lateinit var tvPower2 :TextView
    private lateinit var ivVoltage:ImageView
    /**
     * The lateinit views are assigned only here, so initView and the callbacks need bindView to
     * have run first or they throw UninitializedPropertyAccessException.
     */
    override fun bindView(itemHolder: DslViewHolder) {
        super.bindView(itemHolder)

        btnPairType = itemHolder.v<View>(R.id.ivPairType)!!
        btnDeviceAdd = itemHolder.v<View>(R.id.iv_device_add)!!
        tvMac = itemHolder.tv(R.id.tv_mac)!!
        tvState = itemHolder.tv(R.id.tv_state)!!
        tvVersion = itemHolder.tv(R.id.tv_version)!!
        tvUsageGuidLines = itemHolder.tv(R.id.tv_usage_guid_lines)!!
        tvPower2 = itemHolder.tv(R.id.tv_power2)!!
        ivVoltage = itemHolder.img(R.id.iv_voltage)!!

        btnPairType.setOnClickListener { mOnClickListener?.onClick(it) }
        btnDeviceAdd.setOnClickListener { mOnClickListener?.onClick(it) }
        tvUsageGuidLines.setOnClickListener { mOnClickListener?.onClick(it) }
    }


    override fun initView() {
        super.initView()
        // The pair-type button is always hidden, even though its click is wired in bindView.
        btnPairType.visibility = View.GONE
        // The voltage readout is only shown against the test and dev servers
        if (AppFeatureGate.isPowerSupportedV2() && DeviceCapabilities.isRn01OrRn06()
            && (Api.BASE_URL == "https://test.api-server.example/kotlinweb" || Api.BASE_URL == "https://dev.api-server.example/kotlinweb")
        ) {
            tvPower2.visibility = View.VISIBLE
            ivVoltage.visibility = View.VISIBLE
        } else {
            tvPower2.visibility = View.GONE
            ivVoltage.visibility = View.GONE
        }
        // When no device is bound, the MAC, state and version keep the layout's defaults. When
        // bound but unavailable, the state text is left unchanged.
        if (BleConnector.isBound()) {
            tvMac.setText("MAC:${BleCache.mBleAddress}")
            if (BleConnector.isAvailable()) {
                tvState.setText(R.string.device_connectied)
            }
            showVersion()
        }
    }

    private fun showVersion() {
        // A cached version "1.2.3" shows as the device_version string followed by ":V1.2.3".
        tvVersion.setText(Utils.getApp().getString(R.string.device_version) + ":V" + BleCache.getString(BleKey.FIRMWARE_VERSION))
    }

    override fun layoutId(): Int {
        return R.layout.v2_device_item_info
    }

    override fun onAttach(itemHolder: DslViewHolder, position: Int) {
        super.onAttach(itemHolder, position)
        // Any exception from registering is swallowed, and the row then gets no live updates.
        try {
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, position: Int) {
        try {
            BleConnector.removeHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
        }
        super.onDetach(itemHolder, position)
    }

    /**
     * One callback instance is made with the item, so the same object is added in onAttach and
     * removed in onDetach.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onDeviceConnecting(always: Boolean) {
            // The text changes only when always is true.
            if (always) tvState.setText(R.string.device_connecting)
        }

        override fun onReadFirmwareVersion(version: String) {
            showVersion()
        }

        override fun onSessionStateChange(connected: Boolean) {
            if (connected) {
                handler.removeCallbacks(switchStatusRunnable)
                tvState.setText(R.string.device_connectied)
            } else {
                // A reconnect within 10000 ms removes this post, so a brief drop never shows as
                // disconnected.
                handler.postDelayed(switchStatusRunnable, 10000)
            }
        }

        override fun onReadPower2(power: BlePower2) {
            try {
                // The raw value is divided by 1000, so 3850 becomes 3.85f. On failure, the trace
                // is printed and the previous text stays.
                val voltage:Float = (power.mVoltage / 1000.0f)
                tvPower2.setText(tvPower2.context.getString(R.string.voltage, VoltageFormatter.format(voltage)))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }
}
