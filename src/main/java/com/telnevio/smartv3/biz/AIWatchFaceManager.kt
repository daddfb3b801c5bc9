/*
 * Runs one AI watch face generation at a time, from a text prompt to an image streamed to the
 * watch over BLE. start picks a backend: generateAIGC, createJobV2 or createJob. Results enter
 * doJobResult, which loads the first image URL through Glide into a BitmapTarget, and
 * syncWatchFace sends a bitmap on a worker thread. The generating flag, the callback and the busy
 * flag set on BleInitializer are shared by every path, and each run ends through stop or
 * failGeneration. init must run first: it sets app, which most methods read, and registers
 * handleCallback so BLE events can end a run.
 */
package com.telnevio.smartv3.biz

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WatchFaceBuilder
import com.android.mltcode.paycertificationapi.aigcStyles
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.method.NetWork
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.JobDetail
import com.telnevio.smartv3.model.JobDetailV2
import com.telnevio.smartv3.model.JobInfo
import com.telnevio.smartv3.model.JobV2Extra
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.aigcCreateJobBody
import com.telnevio.smartv3.network.aigcCreateJobBodyV2
import com.telnevio.smartv3.network.aigcFindJobBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleVoice

object AIWatchFaceManager {

    val TAG = "AIWatchFaceManager"
    /**
     * Read from preferences once, when the object is first loaded. setJobId changes only this
     * in-memory value and writes nothing back.
     */
    private var jobId: String? = SpStore.getPreferences().getString("AIGC_JOBID")

    /**
     * Only start sets this to true, and start returns early while it is true. failGeneration, stop
     * and setGenerating clear it, and failGeneration does nothing once it is false.
     */
    private var generating = false
    /**
     * Replaced by each accepted start. failGeneration reports errors to whichever callback was
     * stored last.
     */
    private var callback: ResultCallback<String>? = null

    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    val handleCallback = object : BleHandleCallback {

        // Timeouts on other keys, or any timeout while no generation is running, are ignored.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (isGenerating() && bleKey == BleKey.WATCH_FACE) {
                failGeneration()
            }
        }

        // A disconnect during a run goes through stop, not failGeneration. The notification is
        // cancelled, and the callback receives no error.
        override fun onSessionStateChange(connected: Boolean) {
            BleLogger.debug("${getTag()} -> onSessionStateChange $connected ${isGenerating()}")
            if (!connected && isGenerating()) {
                stop()
            }
        }

        override fun onStreamProgress(
            isSuccess: Boolean,
            totalCount: Int,
            index: Int,
            currentCount: Int,
            bleKey: BleKey
        ) {
            // A failed chunk fails the run. The stream counts as finished when index equals
            // currentCount; for example, index 5 with currentCount 5 calls stop. totalCount is not
            // consulted.
            if (isGenerating()) {
                if (!isSuccess) {
                    failGeneration()
                } else if (index == currentCount) {
                    BleLogger.debug(getTag() + " -> onStreamProgress synced")
                    stop()
                }
            }
        }
    }

    /**
     * Called from the thread started by syncWatchFace. Any exception while building or sending
     * ends the run through failGeneration. Success is detected later, in onStreamProgress, not
     * here.
     */
    fun sendWatchFace(bitmap: Bitmap) {
        try {
            notifyUser(app.getString(R.string.syncing))
            val builder: WatchFaceBuilder = AIWatchFaceBuilder(Utils.getApp())
            builder.setBackground(bitmap)
            BleConnector.sendStream(BleKey.WATCH_FACE, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            failGeneration()
        }
    }

    fun getTag(): String {
        return TAG
    }

    fun setJobId(jobId: String) {
        this.jobId = jobId
    }

    fun getJobId(): String? {
        return jobId
    }

    /**
     * run returns the same builder. The notification stays ongoing unless it is cancelable, makes
     * no sound, vibration or light, and opens the app's launch intent when tapped.
     */
    fun setupNotification(title: String, content: String, cancelable: Boolean, builder: NotificationCompat.Builder) = builder.run {
        setSmallIcon(R.mipmap.ic_launcher)
        setContentTitle(title)
        setContentText(content)
        setContentIntent(PendingIntent.getActivity(app, 0, IntentUtils.getLaunchAppIntent(app.packageName), PendingIntent.FLAG_IMMUTABLE))
        setAutoCancel(cancelable)
        setOngoing(!cancelable)
        setSound(null)
        setVibrate(null)
        setLights(0, 0, 0)
        setPriority(NotificationCompat.PRIORITY_MIN)
    }

    fun getCallback(): ResultCallback<String>? {
        return callback
    }

    /**
     * Sends a form-encoded request to the legacy endpoint. A stat is reported before the request,
     * and the reply is parsed as Response<JobInfo> and passed to CreateJobPostHandler.
     */
    fun createJob(
        query: String,
        style: String,
        stream: Int
    ) {
        BleLogger.debug(getTag() + " createJob -> $query, $style, $stream")
        StatManager.report(1)

        val body = aigcCreateJobBody(query, style, stream)
        val callback = CreateJobCallback()

        val popup = NetWorkUtils.loadPopup(null, null)
        // The path is given to convertBaseUrl and then appended again to the returned prefix to
        // form the request URL.
        val code = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/baiduDuer/aigc_create_job")
        NetWorkUtils.printParam("$code/baiduDuer/aigc_create_job", body)
        val url = "$code/baiduDuer/aigc_create_job"
        val request = CreateJobPostRequest(null, callback, popup)
        NetWork.run {
            AndroidNetworking.post(url).addBodyParameter(body).setTag(url).setPriority(Priority.HIGH).build()
                .getAsParsed(TypeToken.getParameterized(Response::class.java, JobInfo::class.java), CreateJobPostHandler(request))
        }

    }

    /**
     * Ignored while a generation is running. Style 2 is checked before the 0..6 range, so it
     * always goes to ValdaTor. Other values in 0..6 reach createJobV2 as its width argument. The
     * default -1 falls through to the capability checks.
     */
    fun start(query: String, callback: ResultCallback<String>? = null, style: Int = -1) {
        BleLogger.debug("${getTag()} -> start $generating, $query")
        // A second start during a run is dropped, and its callback is not stored.
        if (generating) return
        notifyUser(app.getString(R.string.generating))
        this.callback = callback
        BleInitializer.setAIWatchFaceBusy(true)
        // The flag is set before dispatching, so a failure raised during dispatch can still end
        // the run through failGeneration.
        generating = true

        val aigcStyle = SpStore.getPreferences().getInt("AIGC_STYLE", 0)
        if (style == 2) {
            generateAIGC(query)
        } else if (style in 0..6) {
            createJobV2(query, aigcStyles[aigcStyle], 1, style)
        } else if (DeviceCapabilities.isSparkService()) {
            generateAIGC(query)
        } else if (DeviceCapabilities.isConfiguredFeatureEnabled()) {
            createJobV2(query, aigcStyles[aigcStyle], 1)
        } else {
            createJob(query, aigcStyles[aigcStyle], 1)
        }
    }

    /**
     * Only urls[0] is loaded, but the whole array is handed to BitmapTarget. With the configured
     * feature enabled, the sign is sent as the Authorization value as it is; otherwise it gets a
     * "Bearer " prefix.
     */
    fun doJobResult(urls: Array<String>, imageSign: String) {
        BleLogger.debug("${getTag()} doJobResult -> $urls, $imageSign")
        if (urls.isEmpty()) {
            failGeneration()
            return
        }
        Glide.with(app)
            .asBitmap()
            .load(GlideUrl(urls[0], LazyHeaders.Builder().addHeader("Authorization", if (DeviceCapabilities.isConfiguredFeatureEnabled()) imageSign else "Bearer $imageSign").build()))
            .into(BitmapTarget(urls))
    }

    /**
     * Acts only on the first call during a run, so repeated failures produce one notification and
     * one handleError. The default message is resolved from app at call time. The final
     * notification is cancelable, and notifyUser also sends the text to the watch.
     */
    fun failGeneration(error: String = app.getString(R.string.generate_failed)) {
        if (generating) {
            BleInitializer.setAIWatchFaceBusy(false)
            generating = false

            notifyUser(error, true)
            callback?.handleError(error)
        }
    }

    fun createJobV2(
        query: String,
        style: String,
        stream: Int,
        width: Int = -1
    ) {
        BleLogger.debug(getTag() + " createJobV2 -> $query, style = 601, $stream")
        // width defaults to -1 when start reaches this through the capability checks.
        val styleId = AIManager.getStyleCode(width)

        // The extra always carries "601" along with the stream value as a string. The JSON body is
        // parsed as Response<JobDetailV2> by CreateJobV2PostHandler.
        val body = aigcCreateJobBodyV2(query, styleId, JobV2Extra("601", stream.toString()))
        val callback = CreateJobV2Callback()

        val headers = NetWorkUtils.getHeadersMap()
        val popup = NetWorkUtils.loadPopup(null, null)
        val code = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ai/generateImg")
        // toMutableMap makes a copy, so the headers are merged only into the logged map and not
        // into the body that is sent.
        NetWorkUtils.printParam("$code/ai/generateImg", body.toMutableMap().apply { putAll(headers) })
        val url = "$code/ai/generateImg"
        val request = CreateJobV2PostRequest(null, callback, popup)
        NetWork.run {
            AndroidNetworking.post(url).addHeaders(headers).addApplicationJsonBody(body)
                .setTag(url).setPriority(Priority.HIGH).build()
                .getAsParsed(TypeToken.getParameterized(Response::class.java, JobDetailV2::class.java), CreateJobV2PostHandler(request))
        }

    }

    fun generateAIGC(query: String) {
        BleLogger.debug(getTag() + " ValdaTor generateAIGC -> $query")
        AIValdaTorManager.generateAIGC(query, object : GenerateAigcCallback() {
            override fun onSuccess(url: String?) {
                // The ValdaTor result is a single URL, passed on with an empty sign.
                doJobResult(arrayOf(url!!), "")
            }

            override fun onError(code: Int, msg: String?, e: Throwable?) {
                failGeneration()
            }
        })
    }

    fun isGenerating(): Boolean {
        return generating
    }

    /**
     * Pair with destroy, which removes the same handleCallback.
     */
    fun init(app: Application) {
        BleLogger.debug("$TAG -> init")
        AIWatchFaceManager.app = app
        BleConnector.addHandleCallback(handleCallback)
    }

    /**
     * Every message is sent to the watch as BleVoice text and also posted as a notification under
     * the id R.string.ai_watchface. Each new message therefore replaces the previous one.
     */
    fun notifyUser(msg: String, cancelable: Boolean = false) {
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, BleVoice(mType = 1, mFormat = 1, mTime = System.currentTimeMillis(), mText = msg))
        val name = app.getString(R.string.ai_watchface)
        NotificationUtils.notify(R.string.ai_watchface, NotificationUtils.ChannelConfig(name, name, NotificationManager.IMPORTANCE_LOW)) { setupNotification(name, msg, cancelable, it) }
    }

    /**
     * Changes only the flag; it leaves the busy flag, the notification and the callback untouched.
     */
    fun setGenerating(generating: Boolean) {
        this.generating = generating
    }

    /**
     * Sends a form-encoded query to the legacy endpoint and parses the reply as
     * Response<JobDetail> for FindJobPostHandler. It runs whether or not a generation is active.
     */
    fun findJob(jobId: String) {
        BleLogger.debug("${getTag()} findJob -> $jobId, $generating")

        val body = aigcFindJobBody(jobId)
        val callback = FindJobCallback()

        val popup = NetWorkUtils.loadPopup(null, null)
        val code = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/baiduDuer/aigc_find_job")
        NetWorkUtils.printParam("$code/baiduDuer/aigc_find_job", body)
        val url = "$code/baiduDuer/aigc_find_job"
        val request = FindJobPostRequest(null, callback, popup)
        NetWork.run {
            AndroidNetworking.post(url).addBodyParameter(body).setTag(url).setPriority(Priority.HIGH).build()
                .getAsParsed(TypeToken.getParameterized(Response::class.java, JobDetail::class.java), FindJobPostHandler(request))
        }

    }

    /**
     * Ends a run without calling the callback. It is used on stream completion, on disconnect and
     * in destroy, and it cancels any stream in progress.
     */
    fun stop() {
        BleLogger.debug("${getTag()} -> stop")
        BleConnector.stopStream()
        BleInitializer.setAIWatchFaceBusy(false)
        generating = false
        NotificationUtils.cancel(R.string.ai_watchface)
    }

    fun syncWatchFace(bg: Bitmap) {
        BleLogger.debug("${getTag()} sycnWatchFace")
        // Starts a new thread for each call, so building and sending the watch face happen off the
        // caller's thread.
        Thread { sendWatchFace(bg) }.start()
    }

    fun destroy() {
        stop()
        // After this, BLE events no longer reach the manager until init runs again.
        BleConnector.removeHandleCallback(handleCallback)
    }

}
