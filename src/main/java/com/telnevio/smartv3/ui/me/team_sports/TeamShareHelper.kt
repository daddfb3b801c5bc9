/*
 * Builds team invite links, hands them to the system share sheet, and finds the share code those
 * links carry. resolveShareCode checks the caller's code first, then SharedTeamCache, and only
 * then posts to the team detail endpoint. Any code it finds is written back to the cache. Its
 * callback gets that code, or an empty string when none is found. The callback is skipped if the
 * activity is finishing or destroyed when the request returns. The resolved code is meant to go
 * into launchShare, which builds the link through buildShareUrl.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SharedTeamCache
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

/** 运动团队分享：优先 shareCode 邀请链接，本地没有时请求后端详情补取。 */
object TeamShareHelper {

    /**
     * @param shareCode 邀请码；有则带 shareCode，无则仅带 identity + teamId。
     * @param h5Path H5 页面路径，拼接在接口地址之后。
     */
    fun buildShareUrl(identity: String, teamId: String, shareCode: String, h5Path: String): String {
        // The H5 path is joined to the host with no separator added, so any slash between them
        // must come from one of the two values.
        val baseUrl = AppFeatureGate.apiHostUrl + h5Path
        // Values are percent-encoded so that characters such as & or = cannot break the query,
        // e.g. a teamId of "a&b" becomes "a%26b".
        val encodedIdentity = Uri.encode(identity)
        val encodedTeamId = Uri.encode(teamId)
        val query = "?identity=$encodedIdentity&teamId=$encodedTeamId"
        // An empty code drops the shareCode parameter entirely rather than sending it blank.
        if (shareCode.isEmpty()) {
            return baseUrl + query
        }
        return baseUrl + query + "&shareCode=${Uri.encode(shareCode)}"
    }

    /** 系统分享：默认使用 invite 文案，可通过 titleRes / textRes 替换。 */
    fun launchShare(
        activity: Activity,
        identity: String,
        teamId: String,
        shareCode: String,
        teamName: String,
        h5Path: String,
        titleRes: Int = R.string.team_sports_invite_share,
        textRes: Int = R.string.team_sports_invite_share_text
    ) {
        // Both values are needed for the URL; if either is missing, a toast is shown and no share
        // sheet opens.
        if (identity.isEmpty() || teamId.isEmpty()) {
            ToastUtils.showShort(R.string.share_content_empty)
            return
        }
        val shareUrl = buildShareUrl(identity, teamId, shareCode, h5Path)
        LogUtils.d("TeamShareHelper -> launch shareUrl=$shareUrl shareCodeEmpty=${shareCode.isEmpty()}")
        // textRes is formatted with two arguments in this order: team name, then URL. With no team
        // name, the bare URL is shared instead.
        val shareText = if (teamName.isNotEmpty()) {
            activity.getString(textRes, teamName, shareUrl)
        } else {
            shareUrl
        }
        val chooserTitle = activity.getString(titleRes)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
            putExtra(Intent.EXTRA_SUBJECT, chooserTitle)
        }
        // startActivity can throw, e.g. when no app handles the chooser; the failure is logged and
        // the same toast as for empty input is shown.
        runCatching {
            activity.startActivity(Intent.createChooser(intent, chooserTitle))
        }.onFailure { e ->
            LogUtils.w("TeamShareHelper -> chooser failed: ${e.message}")
            ToastUtils.showShort(R.string.share_content_empty)
        }
    }

    /**
     * 解析 shareCode（优先本地，缺失时请求详情）后回调 onShareCodeReady；无 code 时 shareCode 为空串，
     * 请求返回时页面已结束则不回调。
     */
    fun resolveShareCode(
        activity: Activity,
        teamId: String,
        knownShareCode: String,
        onShareCodeReady: (shareCode: String) -> Unit
    ) {
        // With no team id there is nothing to look up, so the callback runs at once,
        // synchronously, with an empty string.
        if (teamId.isEmpty()) {
            onShareCodeReady.invoke("")
            return
        }
        // The caller's code wins; the cache is only consulted when knownShareCode is empty.
        val resolvedLocal = knownShareCode.ifEmpty { SharedTeamCache.getShareCode(teamId) }
        LogUtils.d("TeamShareHelper -> resolve teamId=$teamId known=$knownShareCode cache=${SharedTeamCache.getShareCode(teamId)} local=$resolvedLocal")
        if (resolvedLocal.isNotEmpty()) {
            // Saving here also stores a code that came from the caller, so later calls find it in
            // the cache.
            SharedTeamCache.save(teamId, resolvedLocal)
            onShareCodeReady.invoke(resolvedLocal)
            return
        }
        // The detail request needs the user identity; without it the callback gets "" and no
        // request is sent.
        val identity = AppFeatureGate.userIdentity
        if (identity.isEmpty()) {
            onShareCodeReady.invoke("")
            return
        }
        val params = hashMapOf("identity" to identity, "teamId" to teamId)
        val detailCallback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(detail: TeamSportItem?) {
                // If the page is gone, onShareCodeReady is never called for this request.
                if (activity.isFinishing || activity.isDestroyed) return
                val remoteCode = detail?.shareCodeValue.orEmpty()
                LogUtils.d("TeamShareHelper -> detail shareCode=$remoteCode teamId=$teamId")
                // Only non-empty codes are cached, so a team whose detail has no code is queried
                // again next time.
                if (remoteCode.isNotEmpty()) {
                    SharedTeamCache.save(teamId, remoteCode)
                }
                onShareCodeReady.invoke(remoteCode)
            }

            override fun handleError(error: String) {
                if (activity.isFinishing || activity.isDestroyed) return
                LogUtils.w("TeamShareHelper -> detail error=$error, share without code")
                onShareCodeReady.invoke("")
            }
        }
        // The popup may be null; it is dismissed after a response, or handed to errorData on
        // failure.
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/detail")
        NetWorkUtils.printParam(baseUrl + "/sport/team/detail", params)
        val url = baseUrl + "/sport/team/detail"
        // 包装响应：空响应按 -1000 处理，结束后关闭加载弹窗
        val responseCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(response: Response<TeamSportItem>?) {
                LogUtils.d("responseData$response")
                // A null response is replaced by one with code -1000, so responseWhenCheck always
                // gets an object to route to detailCallback.
                val checkedResponse = response ?: Response<TeamSportItem>().apply { code = -1000 }
                NetWorkUtils.responseWhenCheck(null, checkedResponse, detailCallback)
                popup?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, detailCallback, popup)
            }
        }
        // Gson needs the full generic type Response<TeamSportItem>; getParameterized builds it at
        // runtime, and the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java)
            as TypeToken<Response<TeamSportItem>>
        // The URL also serves as the request tag.
        AndroidNetworking.post(url).addBodyParameter(params).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(typeToken, object : ParsedRequestListener<Response<TeamSportItem>> {
                override fun onResponse(response: Response<TeamSportItem>) {
                    responseCallback.handleResponse(response)
                }

                override fun onError(anError: ANError?) {
                    LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                    // The server's code from an error body parsed as Response is used when
                    // present; otherwise ANError's error code is passed on as a string.
                    val errorObject = anError?.getErrorAsObject(Response::class.java)
                    val code: Int? = if (errorObject != null) errorObject.code else anError?.errorCode
                    responseCallback.handleError(code.toString())
                }
            })
    }
}
