/*
 * Replaces a team's route by exporting the given route as a GPX file, getting URLs for the preview
 * image and that file, and posting them as form parameters to `/sport/team/update`. Control runs
 * through nested callbacks: replaceRoute calls uploadLocalOrReuseUrl for the preview, then again
 * for the GPX file, then updateTeamRoute, whose network listener feeds postCallback and then
 * resultCallback. Every asynchronous step returns without calling anything further once the
 * activity is finishing. One loading popup covers the uploads, and a second one covers the update
 * request.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.AppFeatureGate
import android.app.Activity
import android.view.View
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.UploadFileManager
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartwatch.model.MapFileItem
import java.io.File

/**
 * 团队运动更换路线：上传预览图与路线文件后，调用 `/sport/team/update` 同步到团队。
 *
 * 请求参数：routeFile、routePreview、route（路线名）、fileDistance、fileSize（bytes，大于 0 时才传）。
 */
object TeamSportRouteSyncHelper {

    /**
     * Result handed to onSuccess: the server's item (which may be null), the route that was sent,
     * the local preview path, and the two URLs that were sent.
     */
    data class ReplaceResult(
        val serverItem: TeamSportItem?,
        val route: MapFileItem,
        val localPreview: String,
        val previewUrl: String,
        val fileUrl: String,
    ) {
        /**
         * These getters return the same values as the constructor properties under other names.
         */
        val serverItemAlt: TeamSportItem? get() = serverItem
        val localPreviewAlt: String get() = localPreview
        val previewUrlAlt: String get() = previewUrl
        val fileUrlAlt: String get() = fileUrl
        val routeItem: MapFileItem get() = route
    }

    /**
     * 更换团队路线；[teamId] 为空时直接回调 [onError]。
     *
     * @param activity 上下文
     * @param anchor LoadingPopup 锚点
     * @param teamId 团队 id
     * @param route 要同步的 [MapFileItem]
     * @param onSuccess 团队路线同步成功回调
     * @param onError 失败回调
     */
    fun replaceRoute(
        activity: Activity,
        anchor: View,
        teamId: String,
        route: MapFileItem,
        onSuccess: (ReplaceResult) -> Unit,
        onError: (() -> Unit)? = null,
    ) {
        // An empty team id calls onError only, with no toast and no popup.
        if (teamId.isEmpty()) {
            onError?.invoke()
            return
        }
        // A non-empty local imgPath takes priority, and urlImgPath is used only when imgPath is
        // empty.
        val imgPath = route.imgPath.ifEmpty { route.urlImgPath }
        // When the route has no name, the preview's file name without its last extension is used,
        // so "/maps/trail.v2.png" gives "trail.v2".
        val fileName = route.name.ifEmpty { getFileNameWithoutExtension(imgPath) }
        // route.distance is multiplied by 1000 and negative values are clamped, so a distance of
        // 2.5 gives 2500.0 and a distance of -1 gives 0.0.
        val fileDistanceKm = (route.distance * 1000.0).coerceAtLeast(0.0)

        // 导出路线文件用于上传；
        val receiveGpx = RouteFileHelper.exportRouteToGpx(route)
        // If the GPX export fails, the toast and onError run before any popup is shown, so there
        // is nothing to dismiss.
        if (receiveGpx == null) {
            ToastUtils.showShort(R.string.request_error)
            onError?.invoke()
            return
        }

        val loadingPopup = NetWorkUtils.loadPopup(activity, anchor)

        // This shared failure path for both uploads dismisses this function's popup before it
        // shows the toast and calls onError.
        fun fail() {
            loadingPopup?.dismiss()
            ToastUtils.showShort(R.string.request_error)
            onError?.invoke()
        }

        /**
         * 1. 预览图：已是远程地址则直接使用，否则上传本地文件；
         * 2. 上传路线文件；
         * 3. 更新团队路线； [updateTeamRoute]
         * remotePath = 上传目录/时间戳_文件名
         */
        uploadLocalOrReuseUrl(
            activity = activity,
            remoteUrl = route.urlImgPath,
            localPath = imgPath,
            onFailed = ::fail,
        ) { routePreview ->
            uploadLocalOrReuseUrl(
                activity = activity,
                remoteUrl = "",
                localPath = receiveGpx.absolutePath,
                localFile = receiveGpx,
                onFailed = ::fail,
            ) { routeFile ->
                if (activity.isFinishing) {
                    loadingPopup?.dismiss()
                    return@uploadLocalOrReuseUrl
                }
                // This popup is dismissed before updateTeamRoute because updateTeamRoute opens its
                // own popup.
                loadingPopup?.dismiss()
                // fileSizeBytes is the exported GPX file's length, and updateTeamRoute sends it
                // only when that length is greater than 0.
                updateTeamRoute(
                    activity = activity,
                    anchorView = anchor,
                    teamId = teamId,
                    routeItem = route,
                    fileName = fileName,
                    routePreview = routePreview,
                    routeFile = routeFile,
                    fileSizeBytes = receiveGpx.length(),
                    fileDistanceKm = fileDistanceKm,
                    localPreviewPic = imgPath,
                    onSuccess = onSuccess,
                ) {
                    // This failure path skips fail() because the popup was already dismissed
                    // above.
                    ToastUtils.showShort(R.string.request_error)
                    onError?.invoke()
                }
            }
        }
    }

    /**
     * An empty path gives "". A name such as ".hidden" would become empty after the extension is
     * cut, so the full name is kept instead.
     */
    private fun getFileNameWithoutExtension(path: String): String {
        if (path.isEmpty()) {
            return ""
        }
        val name = File(path).name
        return name.substringBeforeLast('.').ifEmpty { name }
    }

    /**
     * The name gets a millisecond timestamp prefix, and an empty name becomes "file_<millis>". The
     * two currentTimeMillis calls may return different values.
     */
    private fun buildRemotePath(fileName: String): String {
        val sourceName = fileName.ifEmpty { "file_${System.currentTimeMillis()}" }
        return "${UploadFileManager.getRemoteDir()}/${System.currentTimeMillis()}_$sourceName"
    }

    private fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
    }

    /**
     * Resolves a URL in a fixed order: an http remoteUrl is reused as it is, then an http
     * localPath is reused, and only after that is a local file uploaded. For the GPX file,
     * remoteUrl is "", so the first check never matches.
     */
    private fun uploadLocalOrReuseUrl(
        activity: Activity,
        remoteUrl: String,
        localPath: String,
        localFile: File? = null,
        onFailed: () -> Unit,
        onSuccess: (String) -> Unit,
    ) {
        if (isHttpUrl(remoteUrl)) {
            onSuccess(remoteUrl)
            return
        }
        if (isHttpUrl(localPath)) {
            onSuccess(localPath)
            return
        }
        // A localFile passed in is used without the isFile or exists check that a path-derived
        // file must pass.
        val file = localFile ?: localPath.takeIf { it.isNotEmpty() }?.let { File(it) }?.takeIf { it.isFile && it.exists() }
        // A missing local file is not treated as a failure: onSuccess gets "", and that empty
        // value is sent to the server as it is.
        if (file == null) {
            onSuccess("")
            return
        }
        val remotePath = buildRemotePath(file.name)
        UploadFileManager.uploadFile(
            AppFeatureGate.getUserIdentity(),
            file,
            remotePath,
            object : ResultCallback<String> {
                // Upload results are dropped once the activity is finishing, so neither onSuccess
                // nor onFailed runs in that case.
                override fun handleResponse(response: String?) {
                    if (activity.isFinishing) {
                        return
                    }
                    val url = response.orEmpty()
                    // A null or empty response from the upload counts as a failure.
                    if (url.isEmpty()) {
                        onFailed()
                        return
                    }
                    onSuccess(url)
                }

                override fun handleError(error: String) {
                    if (activity.isFinishing) {
                        return
                    }
                    onFailed()
                }
            },
        )
    }

    private fun updateTeamRoute(
        activity: Activity,
        anchorView: View,
        teamId: String,
        routeItem: MapFileItem,
        fileName: String,
        routePreview: String,
        routeFile: String,
        fileSizeBytes: Long,
        fileDistanceKm: Double,
        localPreviewPic: String,
        onSuccess: (ReplaceResult) -> Unit,
        onFailed: () -> Unit,
    ) {
        // The form body sends "route" as the display name and sends the distance through
        // Double.toString, for example "2500.0".
        val params = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId,
            "route" to fileName,
            "routePreview" to routePreview,
            "routeFile" to routeFile,
            "fileDistance" to fileDistanceKm.toString(),
        )
        if (fileSizeBytes > 0L) {
            params += "fileSize" to fileSizeBytes.toString()
        }

        // This callback converts the checked server response into a ReplaceResult, or into
        // onFailed. NetWorkUtils.responseWhenCheck and NetWorkUtils.errorData call it.
        val resultCallback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(response: TeamSportItem?) {
                if (activity.isFinishing) {
                    return
                }
                onSuccess(
                    ReplaceResult(
                        serverItem = response,
                        route = routeItem,
                        localPreview = localPreviewPic,
                        previewUrl = routePreview,
                        fileUrl = routeFile,
                    ),
                )
            }

            override fun handleError(error: String) {
                if (activity.isFinishing) {
                    return
                }
                onFailed()
            }
        }
        val loadingPopup = NetWorkUtils.loadPopup(activity, anchorView)

        // The path is passed to convertBaseUrl and then appended again to build the final URL.
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/update")
        NetWorkUtils.printParam(baseUrl + "/sport/team/update", params)
        val url = baseUrl + "/sport/team/update"
        val postCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(response: Response<TeamSportItem>?) {
                LogUtils.d("responseData$response")
                // A null parsed body is replaced with a Response whose code is -1000, so the
                // checking routine always receives an object.
                val responseData = response ?: Response<TeamSportItem>().apply { code = -1000 }
                NetWorkUtils.responseWhenCheck(activity, responseData, resultCallback)
                // On the success path the popup is dismissed only after the response check
                // returns. On the error path the popup is passed to errorData instead.
                loadingPopup?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, resultCallback, loadingPopup)
            }
        }
        // The request is tagged with its own URL and sent with HIGH priority, and the body is
        // parsed into Response<TeamSportItem> through a parameterized TypeToken.
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java) as TypeToken<Response<TeamSportItem>>,
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        postCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        // The error code prefers the code field of the error body parsed as a
                        // Response, and falls back to the network errorCode. If both are null, the
                        // string passed on is "null".
                        val code = anError?.getErrorAsObject(Response::class.java)?.code ?: anError?.errorCode
                        postCallback.handleError(code.toString())
                    }
                },
            )
    }
}
