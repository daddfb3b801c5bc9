/*
 * Handles the result of the secondary confirmation for one mac. Success and failure are both
 * logged with that mac and both call reStart, so the flow continues whatever the outcome.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.MacResponseData
import com.android.mltcode.paycertificationapi.ResultCallback

class SendMacConfirmCallback(private val activity: DeveloperBleAddressSetStartActivity, private val mac: String) : ResultCallback<MacResponseData> {

    override fun handleResponse(response: MacResponseData?) {
        BleLogger.debug(activity.TAG + " Secondary confirm success for $mac, $response")
        activity.reStart()
    }

    override fun handleError(error: String) {
        BleLogger.debug(activity.TAG + " Secondary confirm failed for $mac -> $error")
        activity.reStart()
    }
}
