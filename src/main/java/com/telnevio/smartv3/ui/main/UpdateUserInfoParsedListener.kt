/*
 * Passes parsed user-info responses straight to the callback. On error it logs the error details
 * and hands on an error code as text.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class UpdateUserInfoParsedListener(private val callback: ResultCallback<Response<AppUser>>):ParsedRequestListener<Response<AppUser>>{
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
        // Prefers the code parsed from the error body as a Response and falls back to the HTTP
        // error code. A null error gives the text "null".
        callback.handleError((anError?.getErrorAsObject(Response::class.java)?.code ?: anError?.errorCode).toString())
    }
}
