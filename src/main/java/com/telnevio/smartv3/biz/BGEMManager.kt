/*
 * Both public calls end in post. post builds the URL, logs the parameters and sends them as a form
 * with the common headers. It then parses the answer as BGEMResponse. Only a code equal to
 * SUCCESS_CODE reaches handleResponse. Every other outcome reaches handleError as a string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.model.BGEMMeasurementData
import com.telnevio.smartv3.model.BGEMRangeAnalysis
import com.telnevio.smartv3.model.BGEMResponse
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.BGEMAnalysis
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The server's glucose analysis (BGEMAnalysis.URL): a run is submitted and kept under a
 * measurement id, and its result is asked for by that id.
 */
object BGEMManager {
    /**
     * The analysis object itself is passed as the form body.
     */
    fun submitMeasurement(analysis: BGEMRangeAnalysis, callback: ResultCallback<BGEMResponse<BGEMMeasurementData>>) =
        post(analysis, callback)

    /**
     * A query sends nothing but the measurement_id field.
     */
    fun queryMeasurement(measurementId: String, callback: ResultCallback<BGEMResponse<BGEMMeasurementData>>) =
        post(mapOf("measurement_id" to measurementId), callback)

    private fun post(params: Any, callback: ResultCallback<BGEMResponse<BGEMMeasurementData>>) {
        // The path is appended to whichever base convertBaseUrl returns for it.
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, BGEMAnalysis.URL) + BGEMAnalysis.URL
        NetWorkUtils.printParam(url, params)
        AndroidNetworking.post(url).addHeaders(NetWorkUtils.getHeadersMap()).addBodyParameter(params)
            .setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(object : TypeToken<BGEMResponse<BGEMMeasurementData>>() {},
                object : ParsedRequestListener<BGEMResponse<BGEMMeasurementData>> {
                    override fun onResponse(response: BGEMResponse<BGEMMeasurementData>?) {
                        if (response?.code == NetWorkUtils.SUCCESS_CODE) {
                            callback.handleResponse(response)
                        } else {
                            // A missing answer reads "code=-1000". Code 500 with msg "busy" reads
                            // "code=500 busy". trim drops the trailing space when msg is null or
                            // empty.
                            callback.handleError("code=${response?.code ?: -1000} ${response?.msg.orEmpty()}".trim())
                        }
                    }

                    override fun onError(anError: ANError?) {
                        val body = anError?.getErrorAsObject(BGEMResponse::class.java)
                        // The code parsed from the error body wins over the networking library's
                        // error code.
                        callback.handleError((body?.code ?: anError?.errorCode).toString())
                    }
                })
    }
}
