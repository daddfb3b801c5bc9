/*
 * Middle link of the pay MAC address request. It receives the parsed Response from
 * PayMacAddressParsedListener, passes it with the inner DeviceState callback to NetWorkUtils and
 * closes the request's own loading popup.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity

import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils

class PayMacAddressResultCallback(
    private val activity: Activity?,
    private val callback: ResultCallback<DeviceState>,
    private val loadingPopup: LoadingPopup?
) : ResultCallback<Response<DeviceState>> {

    override fun handleResponse(responseData: Response<DeviceState>?) {
        LogUtils.d("responseData$responseData")
        // A null response becomes an empty Response with code -1000, so responseWhenCheck always
        // receives an object.
        NetWorkUtils.responseWhenCheck(activity, responseData ?: Response<DeviceState>().apply { code = -1000 }, callback)
        loadingPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadingPopup)
    }
}
