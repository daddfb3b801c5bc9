package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

/** The texts the firmware upgrade and repair screens show on their button and tip. */
object ResStrings {
    /** The button at rest: start the upgrade. */
    fun defaultButtonText(): Int = R.string.device_upgrade

    fun buttonText(): Int = R.string.device_upgrade

    fun getUpgradeText(): Int = R.string.device_upgrade

    fun getFailedText(): Int = R.string.firmware_upgrading_failed

    fun getFailedStringRes(): Int = R.string.firmware_upgrading_failed

    fun getUpgradeFailedText(): Int = R.string.firmware_upgrading_failed

    fun getUpgradeTip(): Int = R.string.device_upgrade_tip

    fun getRetryTip(): String = Utils.getApp().getString(R.string.firmware_upgrading_failed_and_retry)

    fun errorTip(): String = Utils.getApp().getString(R.string.firmware_upgrading_failed_and_retry)

    /** A failed transfer's message; a non-zero error code is shown with it. */
    fun getString(code: Int): String =
        Utils.getApp().getString(R.string.sync_failed) + if (code == 0) "" else " ($code)"

    /** A transfer the watch stopped answering. */
    fun timeoutMessage(code: Int): String = Utils.getApp().getString(R.string.sync_timeout) + if (code == 0) "" else " ($code)"

    /** A transfer the watch refused, with its error code. */
    fun errorMessage(code: Int): String = getString(code)

    fun getErrorMessage(code: Int): String = getString(code)

    object strings {
        fun failedTip(): Int = R.string.firmware_upgrading_failed_and_retry
    }
}
