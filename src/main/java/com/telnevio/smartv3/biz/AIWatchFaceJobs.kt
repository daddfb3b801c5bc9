package com.telnevio.smartv3.biz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobDetail
import com.telnevio.smartv3.model.JobDetailV2
import com.telnevio.smartv3.model.JobInfo
import com.telnevio.smartv3.network.NetWorkUtils

/** A request of the AI watch face: the screen it came from (if any), who hears its answer, and its loading popup. */
class AigcPostRequest<T>(val activity: Activity?, val callback: ResultCallback<T>, val popup: LoadingPopup?)

/** Hands the server's answer of [request] to its callback: its data on code 200, else the error. */
class AigcPostHandler<T>(private val request: AigcPostRequest<T>) : ParsedRequestListener<Response<T>> {
    override fun onResponse(response: Response<T>?) {
        request.popup?.dismiss()
        NetWorkUtils.responseWhenCheck(request.activity, response ?: Response<T>().apply { code = -1000 }, request.callback)
    }

    override fun onError(anError: ANError?) {
        NetWorkUtils.errorData((anError?.errorCode ?: -1).toString(), request.callback, request.popup)
    }
}

typealias CreateJobPostRequest = AigcPostRequest<JobInfo>
typealias CreateJobPostHandler = AigcPostHandler<JobInfo>
typealias FindJobPostRequest = AigcPostRequest<JobDetail>
typealias FindJobPostHandler = AigcPostHandler<JobDetail>
typealias CreateJobV2PostRequest = AigcPostRequest<JobDetailV2>
typealias CreateJobV2PostHandler = AigcPostHandler<JobDetailV2>

/** A job was created: it is kept (also across restarts) and asked after. */
class CreateJobCallback : ResultCallback<JobInfo> {
    override fun handleResponse(info: JobInfo) {
        AIWatchFaceManager.setJobId(info.jobId)
        SpStore.getPreferences().put("AIGC_JOBID", info.jobId)
        AIWatchFaceManager.findJob(info.jobId)
    }

    override fun handleError(error: String) = AIWatchFaceManager.failGeneration()
}

/** While the job is drawing it is asked after again every [POLL_MS]; its pictures go to the watch. */
class FindJobCallback : ResultCallback<JobDetail> {
    override fun handleResponse(detail: JobDetail) {
        if (!AIWatchFaceManager.isGenerating()) return
        when (detail.status) {
            0 -> Handler(Looper.getMainLooper()).postDelayed({ AIWatchFaceManager.findJob(detail.jobId) }, POLL_MS)
            1 -> AIWatchFaceManager.doJobResult(detail.imgUrls.toTypedArray(), detail.imageSign)
            else -> AIWatchFaceManager.failGeneration()
        }
    }

    override fun handleError(error: String) = AIWatchFaceManager.failGeneration()

    companion object {
        const val POLL_MS = 2000L
    }
}

/** The second service answers with the pictures at once. */
class CreateJobV2Callback : ResultCallback<JobDetailV2> {
    override fun handleResponse(detail: JobDetailV2) =
        AIWatchFaceManager.doJobResult(detail.imgUrls.toTypedArray(), detail.imageSign)

    override fun handleError(error: String) = AIWatchFaceManager.failGeneration()
}

/** The downloaded picture becomes the watch face's background. */
class BitmapTarget(private val urls: Array<String>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
        AIWatchFaceManager.syncWatchFace(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) = AIWatchFaceManager.failGeneration()

    override fun onLoadCleared(placeholder: Drawable?) {}
}
