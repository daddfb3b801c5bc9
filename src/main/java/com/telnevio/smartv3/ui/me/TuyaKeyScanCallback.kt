package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.BleScanListener
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.R

/**
 * Lists the Tuya key tool's devices, strongest first; at the end of a round it shows the start button,
 * or, while setting runs, goes on with the first device.
 */
class TuyaKeyScanCallback(private val activity: DeveloperTuyaKeySetStartActivity) : BleScanListener {
    override fun onDeviceFound(device: BleDevice) {
        if (activity.mList.contains(device)) return
        activity.mList.add(device)
        activity.mList.sortWith(BleRssiComparator())
        activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
        activity.mListAdapter.notifyDataSetChanged()
    }

    override fun onScanStopped() {}

    override fun onScanStateChanged(scanning: Boolean) {
        if (scanning) {
            activity.btStartSet.visibility = View.GONE
        } else if (activity.isAutoSet && activity.mList.isNotEmpty()) {
            activity.startSet(activity.etOldBleName)
        } else {
            activity.btStartSet.visibility = View.VISIBLE
        }
    }
}
