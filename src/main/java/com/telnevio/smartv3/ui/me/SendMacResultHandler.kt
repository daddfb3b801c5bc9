/*
 * Checks each send-mac response through NetWorkUtils.responseWhenCheck before the wrapped callback
 * sees it. Error strings are handed to NetWorkUtils.errorData together with the optional loading
 * popup.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MacResponseData
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

// 设备上传Mac的结果处理
class SendMacResultHandler(
    private val activity: Activity,
    private val callback: ResultCallback<Response<MacResponseData>>,
    private val loadingPopup: LoadingPopup?
) : ResultCallback<Response<MacResponseData>> {

    override fun handleResponse(response: Response<MacResponseData>?) {
        LogUtils.d("responseData$response")
        // A null response becomes one carrying code -1000, so the check always has an object to
        // inspect.
        val respResult = response ?: Response<MacResponseData>().apply {
            code =  -1000
        }

        NetWorkUtils.responseWhenCheck(activity, respResult, callback)
        // The popup is dismissed after the check, and this is skipped when no popup was supplied.
        loadingPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadingPopup)
    }

}
