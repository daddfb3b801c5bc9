package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.JobDetailV2
import com.telnevio.smartv3.model.JobV2Extra
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.aigcCreateJobBodyV2

/** What a ValdaTor drawing ends in: the picture's url, or the error. */
abstract class GenerateAigcCallback {
    abstract fun onSuccess(url: String?)
    abstract fun onError(code: Int, msg: String?, e: Throwable?)
}

/** ValdaTor's drawing, through the server's image service; [stop] drops the answer of the one running. */
object AIValdaTorManager {
    private var running: GenerateAigcCallback? = null

    fun generateAIGC(query: String, callback: GenerateAigcCallback) {
        running = callback
        val body = aigcCreateJobBodyV2(query, AIManager.getStyleCode(-1), JobV2Extra("601", "1"))
        NetWorkUtils.post("/ai/generateImg", body, object : ResultCallback<JobDetailV2> {
            override fun handleResponse(detail: JobDetailV2) {
                if (running !== callback) return
                running = null
                callback.onSuccess(detail.imgUrls.firstOrNull())
            }

            override fun handleError(error: String) {
                if (running !== callback) return
                running = null
                callback.onError(-1, error, null)
            }
        })
    }

    fun stop() {
        running = null
    }
}
