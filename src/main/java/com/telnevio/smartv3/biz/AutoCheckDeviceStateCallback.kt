/*
 * Handles the result of the device activation-state check in the auto check flow, but only while
 * its request id still equals the shared WeChatPayManager.requestId. A success stores the returned
 * state and starts SDK init under the same id. An error clears the state, resets activating,
 * reports (false, false) to stateCallback and passes the error text to the optional onFailure.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.DeviceState

/**
 * 自动校验流程中"校验设备激活状态"步骤的 [ResultCallback]
 */
class AutoCheckDeviceStateCallback(
    private val requestId: Long,
    private val onFailure: ((String) -> Unit)?
) : ResultCallback<DeviceState> {

    override fun handleResponse(state: DeviceState) {

        // A newer request replaces the shared id, so a stale reply is logged and ignored. For
        // example, a reply for id 3 that arrives after id 4 has started changes nothing.
        if (requestId != WeChatPayManager.requestId) {
            BleLogger.warning("WeChatPayManager autoCheckAndActivate -> expired requestId ($requestId != ${WeChatPayManager.requestId}), drop response")
            return
        }

        BleLogger.debug("WeChatPayManager autoCheckAndActivate -> MAC is legal: $state")
        WeChatPayManager.deviceState = state
        WeChatPayManager.initSdk(requestId)
    }

    override fun handleError(error: String) {

        if (requestId != WeChatPayManager.requestId) {
            BleLogger.warning("WeChatPayManager autoCheckAndActivate -> expired requestId ($requestId != ${WeChatPayManager.requestId}), drop error")
            return
        }

        BleLogger.error("WeChatPayManager autoCheckAndActivate -> MAC is illegal or request failed: $error")
        WeChatPayManager.deviceState = null
        WeChatPayManager.setActivating(false)
        WeChatPayManager.stateCallback?.invoke(false, false)
        onFailure?.invoke(error)
    }
}
