/*
 * Popup with a confirm button and six dial preview images, inflated into BasePopupWindow's content
 * area and exposed as fields for the caller to bind.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView

import com.telnevio.smartv3.R

class DialSelectPopup(activity: Activity) : BasePopupWindow(activity) {
    val confirmButton: Button
    val dialImage0: ImageView
    val dialImage1: ImageView
    val dialImage2: ImageView
    val dialImage3: ImageView
    val dialImage4: ImageView
    val dialImage5: ImageView

    init {
        // The layout id comes from DeviceCapabilities. Whichever layout it returns must hold
        // btn_bottom and dialSelect0 to dialSelect5, or the non-null assignments below throw.
        LayoutInflater.from(activity).inflate(DeviceCapabilities.getDialSelectLayoutId(), contentLayout)
        confirmButton = contentLayout.findViewById(R.id.btn_bottom)
        dialImage0 = contentLayout.findViewById(R.id.dialSelect0)
        dialImage1 = contentLayout.findViewById(R.id.dialSelect1)
        dialImage2 = contentLayout.findViewById(R.id.dialSelect2)
        dialImage3 = contentLayout.findViewById(R.id.dialSelect3)
        dialImage4 = contentLayout.findViewById(R.id.dialSelect4)
        dialImage5 = contentLayout.findViewById(R.id.dialSelect5)
    }
}
