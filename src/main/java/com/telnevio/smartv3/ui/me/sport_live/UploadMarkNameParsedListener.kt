/*
 * Wraps a ResultCallback as a parsed-request listener. A successful Response goes straight
 * through, and a failure is logged and converted to a code string.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class UploadMarkNameParsedListener(
    private val callback: ResultCallback<Any>
) : ParsedRequestListener<Response<Any>> {
    override fun onResponse(response: Response<Any>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)
        val data: Response<*>? = e?.getErrorAsObject(Response::class.java)
        // Example: a parsable error body with code 500 reports "500". Without one, the library's
        // errorCode is reported instead.
        callback.handleError((if (data != null) data.code else e?.errorCode).toString())
    }
}
