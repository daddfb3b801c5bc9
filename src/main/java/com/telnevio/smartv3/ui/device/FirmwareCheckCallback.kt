/*
 * Handles the firmware check started from the Alipay settings screen. A non-null version opens
 * FirmwareUpgradeJSma2Activity, imported under an alias. Any error shows the
 * already-latest-version toast.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import com.android.mltcode.paycertificationapi.ResultCallback as ResultListener
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.ui.device.FirmwareUpgradeJSma2Activity as FirmwareUpgradeJSmaActivity

class FirmwareCheckCallback(private val activity: AlipaySetActivity) : ResultListener<FirmwareVersion> {

    override fun handleResponse(version: FirmwareVersion?) {
        // A null version ends here, with no toast and no navigation.
        if (version == null) return
        activity.startActivity(Intent(activity, FirmwareUpgradeJSmaActivity::class.java))
    }

    override fun handleError(error: String) {
        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
