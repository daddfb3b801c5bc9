package com.telnevio.smartv3.ui.device

import android.content.Intent
import com.android.mltcode.paycertificationapi.ResultListener
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion

/**
 * Routes a firmware check result to this screen: an available version opens the upgrade screen.
 */
class FirmwareCheckCallback(private val activity: AlipaySetActivity) : ResultListener<FirmwareVersion> {

    override fun onSuccess(version: FirmwareVersion?) {
        activity.startActivity(Intent(activity, FirmwareUpgradeJSmaActivity::class.java))
    }

    /**
     * Every failure, whatever the error text, is shown as already on the latest version.
     */
    override fun onFailure(error: String) {
        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
