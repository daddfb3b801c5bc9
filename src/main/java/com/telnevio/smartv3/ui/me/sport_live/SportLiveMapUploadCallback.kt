/*
 * Hands a parsed map-marker upload result to the caller's ResultCallback. A missing response is
 * swapped for an error-coded one, NetWorkUtils decides how it reaches the wrapped callback, and
 * the loading popup is closed afterwards.
 */
package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * 地图标记上传请求的响应回调：响应为 null 时兜底为 -1000 错误码，处理完成后关闭加载弹窗。
 */
class SportLiveMapUploadCallback(
    private val activity: Activity?,
    private val callback: ResultCallback<Response<TeamMarker>>,
    private val popup: LoadingPopup?,
) : ResultCallback<Response<TeamMarker>> {

    override fun handleResponse(response: Response<TeamMarker>?) {
        LogUtils.d("responseData$response")
        val res = response ?: Response<TeamMarker>().apply { code = -1000 }
        NetWorkUtils.responseWhenCheck(activity, res, callback)
        // Dismissal happens only after responseWhenCheck has returned, so the popup stays up while
        // the wrapped callback runs.
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        // The popup is passed to errorData instead of being dismissed here.
        NetWorkUtils.errorData(error, callback, popup)
    }
}
