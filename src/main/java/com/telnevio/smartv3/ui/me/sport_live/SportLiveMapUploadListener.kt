/*
 * Connects the networking library's parsed-request listener to a ResultCallback. Successful
 * responses pass straight through, and failures are reduced to a single code string.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

/**
 * 地图标记上传请求的 ParsedRequestListener：出错时优先取服务端返回的业务码，
 * 取不到则回退为 [ANError.getErrorCode]。
 */
class SportLiveMapUploadListener(
    private val callback: ResultCallback<Response<TeamMarker>>,
) : ParsedRequestListener<Response<TeamMarker>> {

    override fun onResponse(response: Response<TeamMarker>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // The server's business code wins. When none can be read, the library's error code is
        // used. If e is null, code is null and handleError receives the text "null".
        val code = e?.getErrorAsObject(Response::class.java)?.code ?: e?.errorCode
        callback.handleError(code.toString())
    }
}
