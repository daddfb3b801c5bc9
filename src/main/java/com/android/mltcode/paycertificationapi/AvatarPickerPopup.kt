/*
 * Popup that inflates an avatar-source layout into the base popup's content area and forwards
 * camera and album button taps to callbacks set by the caller, while the cancel button simply
 * dismisses it.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.R

class AvatarPickerPopup(activity: Activity) : BasePopupWindow(activity) {

    var onCameraClick: (() -> Unit)? = null
    var onAlbumClick: (() -> Unit)? = null

    /**
     * Builder-style setter; the click listeners read the property when tapped, so the callback can
     * be assigned after construction.
     */
    fun onCameraClick(block: () -> Unit) { onCameraClick = block }

    fun onAlbumClick(block: () -> Unit) { onAlbumClick = block }

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_select_avatar, contentLayout)
        // A null callback makes the tap do nothing.
        contentLayout.findViewById<View>(R.id.btn_camera).setOnClickListener { onCameraClick?.invoke() }
        contentLayout.findViewById<View>(R.id.btn_photo_album).setOnClickListener { onAlbumClick?.invoke() }
        contentLayout.findViewById<View>(com.valrevia.navi.R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
