package com.telnevio.androidnetworklib.method

import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * Posts a form to the server and hands the data of its answer, or the error code, to the callback.
 */
object NetWork {
    inline fun <reified T> post(url: String, params: Any, callback: ResultCallback<T>, popup: LoadingPopup?) {
        AndroidNetworking.post(url).addBodyParameter(params).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(object : TypeToken<Response<T>>() {}, object : ParsedRequestListener<Response<T>> {
                override fun onResponse(response: Response<T>?) {
                    // No answer at all counts as code -1000, so the callback always hears back.
                    NetWorkUtils.responseWhenCheck(null, response ?: Response<T>().apply { code = -1000 }, callback)
                    popup?.dismiss()
                }

                override fun onError(anError: ANError?) {
                    // The code in the error body wins over the HTTP status.
                    val body = anError?.getErrorAsObject(Response::class.java)
                    NetWorkUtils.errorData((body?.code ?: anError?.errorCode).toString(), callback, popup)
                }
            })
    }
}
