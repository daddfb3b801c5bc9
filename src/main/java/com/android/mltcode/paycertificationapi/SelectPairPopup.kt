/*
 * Shows a popup with scan-QR, add-device and cancel buttons, inflated into the base popup's
 * content layout. The first two buttons run callbacks the caller sets, and cancel dismisses the
 * popup. Callbacks are read only at click time, so they may be set after construction.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.R

class SelectPairPopup(activity: Activity) : BasePopupWindow(activity) {
    private var onAddDeviceClick: (() -> Unit)? = null
    private var onScanQrCodeClick: (() -> Unit)? = null

    var onAddDevice: (() -> Unit)?
        get() = onAddDeviceClick
        set(value) {
            onAddDeviceClick = value
        }

    var onScanQrCode: (() -> Unit)?
        get() = onScanQrCodeClick
        set(value) {
            onScanQrCodeClick = value
        }

    /**
     * Buttons are looked up inside contentLayout, so the layout must be inflated into it first;
     * the cancel id comes from a different R class.
     */
    init {
        LayoutInflater.from(this.activity).inflate(R.layout.pop_select_pair, contentLayout)
        val popup = this
        contentLayout.findViewById<View>(R.id.btn_scan_qrcode).setOnClickListener { onScanQrCodeButtonClick(popup, it) }
        contentLayout.findViewById<View>(R.id.btn_add_device).setOnClickListener { onAddDeviceButtonClick(popup, it) }
        contentLayout.findViewById<View>(com.valrevia.navi.R.id.btn_cancel).setOnClickListener { onCancelClick(popup, it) }
    }



    companion object {
        @JvmStatic
        fun onScanQrCodeButtonClick(popup: SelectPairPopup, it: View) {
            // Does nothing when no callback is set, and neither this handler nor the add-device
            // one dismisses the popup.
            popup.onScanQrCodeClick?.invoke()
        }

        @JvmStatic
        fun onAddDeviceButtonClick(popup: SelectPairPopup, it: View) {
            popup.onAddDeviceClick?.invoke()
        }

        @JvmStatic
        fun onCancelClick(popup: SelectPairPopup, it: View) {
            popup.dismiss()
        }
    }



}
