/*
 * Feeds scan results into the activity's device list and decides the next step when a scan stops.
 * Each found device is added once, the list is kept sorted strongest signal first, and the count
 * is shown. When a scan stops in auto mode, the search restarts if nothing was found; otherwise
 * setting proceeds with etOldBleName.
 */
package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.BleScanListener
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.R

class DeviceScanCallback(private val activity: DeveloperBleAddressSetStartActivity) : BleScanListener {

    override fun onDeviceFound(device: BleDevice) {
        if (activity.mList.contains(device)) return
        activity.mList.add(device)

        if (activity.mList.size > 1) {
            // Sorting after each add keeps the strongest device at index 0, since the comparator
            // orders by negated RSSI.
            activity.mList.sortWith(BleRssiComparator())
        }

        activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
        activity.mListAdapter.notifyDataSetChanged()
    }

    override fun onScanStopped() {}

    override fun onScanStateChanged(scanning: Boolean) {
        if (scanning) {
            activity.btStartSet.visibility = View.GONE
        } else if (activity.isAutoSet) {
            activity.btStartSet.visibility = View.GONE
            if (activity.mList.isEmpty()) {
                activity.autoStart()
            } else {
                val etOldAddress = activity.etOldBleName
                activity.startSet(etOldAddress)
            }
        } else {
            activity.btStartSet.visibility = View.VISIBLE
        }
    }
}
