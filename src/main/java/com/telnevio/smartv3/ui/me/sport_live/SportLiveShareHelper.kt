/*
 * Builds a team's share message and opens the system share chooser, and separately finds the share
 * code for that team. resolveShareCode tries the given code, then SharedTeamCache keyed by teamId,
 * then a POST for the team detail. The raw response goes through NetWorkUtils into an inner
 * callback, which caches any non-empty code and reports it. Every early failure shows a toast and
 * reports an empty string.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.SharedTeamCache
import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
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
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * 运动直播的球队分享：生成分享链接并调起系统分享；
 * 没有 shareCode 时先查本地缓存，再向服务端请求球队详情获取。
 */
object SportLiveShareHelper {

    fun shareTeam(
        activity: Activity,
        teamId: String,
        shareCode: String,
        isLeader: Boolean = false,
    ) {
        val host = AppFeatureGate.getApiHostUrl()
        // Only the host comes from AppFeatureGate. The URL shape is left to SportLiveLogic, and an
        // empty result stops the share.
        val url = SportLiveLogic.buildActiveMapUrl(host, teamId, shareCode)
        if (url.isEmpty()) {
            ToastUtils.showShort(R.string.share_content_empty)
            return
        }
        // The chosen text resource takes the URL as its format argument. trim removes whitespace
        // the template leaves at either end.
        val content = activity.getString(SportLiveLogic.getShareTextRes(isLeader), url).trim()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, content)
        }
        // startActivity can throw, for example when nothing can handle the chooser. That failure
        // shows the same toast as an empty URL.
        runCatching {
            activity.startActivity(
                Intent.createChooser(intent, activity.getString(R.string.sport_live_click_share))
            )
        }.onFailure { ToastUtils.showShort(R.string.share_content_empty) }
    }

    /**
     * 解析球队的 shareCode 并回调给调用方：优先使用传入值或本地缓存，否则请求球队详情。
     *
     * @param onShareCodeReady 拿到 shareCode 时以其回调；任何失败都会先弹
     * `share_content_empty`（或错误信息）提示，再以空字符串回调。
     */
    fun resolveShareCode(
        activity: Activity,
        teamId: String,
        knownShareCode: String,
        onShareCodeReady: (String) -> Unit,
    ) {
        // An empty teamId can key neither the cache nor the detail request, so it fails at once.
        if (teamId.isEmpty()) {
            ToastUtils.showShort(R.string.share_content_empty)
            onShareCodeReady("")
            return
        }
        // A passed-in code is preferred over the cached one. Either way it is saved again under
        // teamId, so later calls need no request.
        val cached = knownShareCode.ifEmpty { SharedTeamCache.getShareCode(teamId) }
        if (cached.isNotEmpty()) {
            SharedTeamCache.save(teamId, cached)
            onShareCodeReady(cached)
            return
        }
        // The detail request sends the user identity as a body parameter, so without one the
        // request is skipped.
        if (AppFeatureGate.getUserIdentity().isEmpty()) {
            ToastUtils.showShort(R.string.share_content_empty)
            onShareCodeReady("")
            return
        }
        val key = "/sport/team/detail"
        val params = hashMapOf("identity" to AppFeatureGate.getUserIdentity(), "teamId" to teamId)
        // Receives the unwrapped TeamSportItem. Both methods return silently once the activity is
        // finishing or destroyed, and onShareCodeReady is then never called.
        val callback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(item: TeamSportItem?) {
                if (activity.isFinishing || activity.isDestroyed) return
                // A null item and a null shareCodeValue both count as having no code.
                val sc = item?.shareCodeValue ?: ""
                if (sc.isNotEmpty()) {
                    SharedTeamCache.save(teamId, sc)
                    onShareCodeReady(sc)
                } else {
                    ToastUtils.showShort(R.string.share_content_empty)
                    onShareCodeReady("")
                }
            }

            override fun handleError(error: String) {
                if (activity.isFinishing || activity.isDestroyed) return
                // An empty error text is replaced by the generic share-content message.
                ToastUtils.showShort(error.ifEmpty { activity.getString(R.string.share_content_empty) })
                onShareCodeReady("")
            }
        }
        // Created with null arguments, so the popup may be null; every use below is null-safe.
        val popup: LoadingPopup? = NetWorkUtils.loadPopup(null, null)
        val realUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, key)
        // The logged URL is realUrl + key, the same string that is posted to and used as the
        // request tag.
        NetWorkUtils.printParam(realUrl + key, params)
        val networkCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(response: Response<TeamSportItem>?) {
                LogUtils.d("responseData$response")
                var res = response
                // A null response becomes one with code -1000, so responseWhenCheck always gets an
                // object to check.
                if (res == null) {
                    res = Response()
                    res.code = -1000
                }
                // No activity is passed here; the inner callback does its own lifecycle check.
                NetWorkUtils.responseWhenCheck(null, res, callback)
                popup?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, callback, popup)
            }
        }
        // The tag is the full URL, so the request can be cancelled by that URL. Priority.HIGH puts
        // it ahead of lower-priority requests in the library's queue.
        AndroidNetworking.post(realUrl + key)
            .addBodyParameter(params)
            .setTag(realUrl + key)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java),
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        networkCallback.handleResponse(response)
                    }

                    // 优先上报服务端返回的业务码，取不到时回退为 HTTP 错误码。
                    override fun onError(e: ANError?) {
                        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
                        // A null e makes the reported code string "null".
                        val code = e?.getErrorAsObject(Response::class.java)?.code ?: e?.errorCode
                        networkCallback.handleError(code.toString())
                    }
                })
    }
}
