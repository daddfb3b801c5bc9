/*
 * Routes header clicks to Device2Fragment by view id. The pair-type icon opens the dropdown, the
 * add icon calls toAddDevice, the multi-device button starts MultiDeviceManagerActivity with
 * request code 7, and the guide text opens the ring FAQ. Any other id does nothing.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.view.View

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.item.InfoItem

class ItemClickListener(private val fragment: Device2Fragment) : InfoItem.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {

            R.id.ivPairType -> {
                fragment.showDropDownPopup(v)
            }
            R.id.iv_device_add -> {
                fragment.toAddDevice()
            }
            R.id.btn_multi_device -> { // Multiple device management
                fragment.startActivityForResult(Intent(fragment.activity!!, MultiDeviceManagerActivity::class.java), 7)
            }
            R.id.tv_usage_guid_lines -> {// Watch usage tutorial
                AppFeatureGate.openRingFaq(fragment.mActivity)
            }

        }
    }

}
