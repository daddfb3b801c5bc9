/*
 * Handles the outcome of a state upload. On success it records the key given at construction as
 * uploaded. On error it only logs, so the key stays unsaved and nothing is retried here.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.DeviceState

/**
 * 设备状态上报结果回调，成功时以构造时传入的状态 Key 调用 [WeChatPayManager.saveUploadedStateOf]
 */
class ChangeDeviceStateCallback(private val stateKey: String) :
    ResultCallback<DeviceState> {

    override fun handleResponse(state: DeviceState) {
        BleLogger.debug("WeChatPayManager changeDeviceState response -> $state")
        WeChatPayManager.saveUploadedStateOf(true, stateKey)
    }

    override fun handleError(error: String) {
        BleLogger.error("WeChatPayManager changeDeviceState error = $error")
    }
}
