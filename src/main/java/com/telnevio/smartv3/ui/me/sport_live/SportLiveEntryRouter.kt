/*
 * Decides which screen opens when the user enters team sport live. With no user identity it opens
 * the create preview screen. Otherwise it asks the server for the user's first team and opens the
 * live map for that team, unless the team's status is 2. resumeOrStartSportLive first tries teams
 * held locally, which are the watch gate team and then the location reporter's team id, and only
 * then makes the same request. The fetchInFlight flag allows one request at a time, and
 * openSportLiveMap fills in a share code and records the team in SportLiveWatchGate before
 * starting the map.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.SharedTeamCache
import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveWatchGate
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import java.util.concurrent.atomic.AtomicBoolean

object SportLiveEntryRouter {

    /**
     * Set by compareAndSet before each request and cleared only in onPreviewFetchedForActivity or
     * onTeamFetched, so every request path has to end in one of those handlers.
     */
    private val fetchInFlight = AtomicBoolean(false)

    fun enterSportLive(activity: Activity) {
        if (AppFeatureGate.getUserIdentity().isEmpty()) {
            startPreviewActivity(activity)
            return
        }
        // A second entry while a request is pending is dropped, not queued.
        if (!fetchInFlight.compareAndSet(false, true)) return
        fetchLivePreview { cm ->
            onPreviewFetchedForActivity(activity, cm)
        }
    }

    private fun onPreviewFetchedForActivity(activity: Activity, cm: TeamSportItem?) {
        // Cleared before the finishing check, so a closed activity still frees the flag for the
        // next entry.
        fetchInFlight.set(false)
        if (activity.isFinishing) return
        // A team with statusValue 2 counts as no team. For example, a first team with status 2
        // leads to the preview screen, not the map.
        val team = cm?.takeIf { it.statusValue != 2 }
        if (team != null) openSportLiveMap(activity, team.toTeamDetail()) else startPreviewActivity(activity)
    }

    fun resumeOrStartSportLive(activity: Activity) {
        val gateTeam = SportLiveWatchGate.getCurrentTeam()
        // The gate team wins only with a non-empty id and a status other than 2.
        if (gateTeam != null && gateTeam.teamId.isNotEmpty() && gateTeam.status != 2) {
            openSportLiveMap(activity, gateTeam)
            return
        }
        // The second fallback is the reporter's team id. Its sport mode is taken from the gate
        // team, then from the latest live data's sport type, then 9. For example, with no gate
        // team and no live data, the mode is 9.
        val teamId = SportLiveLocationReporter.teamId
        if (teamId.isNotEmpty()) {
            openSportLiveMap(
                activity,
                TeamDetailData(
                    teamId = teamId,
                    teamName = activity.getString(R.string.team_sports_live),
                    sportMode = gateTeam?.sportMode ?: SportLiveLocationReporter.latestSportLiveData?.mSportType
                        ?: 9,
                    expireAtMillis = 0,
                    status = 1,
                ),
            )
            return
        }
        // Without an identity this returns silently, whereas enterSportLive opens the preview
        // screen in that case.
        if (AppFeatureGate.getUserIdentity().isEmpty()) return
        if (!fetchInFlight.compareAndSet(false, true)) return
        fetchLivePreview { cm ->
            onTeamFetched(activity, cm)
        }
    }

    private fun onTeamFetched(activity: Activity, cm: TeamSportItem?) {
        fetchInFlight.set(false)
        if (activity.isFinishing) return
        val team = cm?.takeIf { it.statusValue != 2 }
        if (team != null) {
            openSportLiveMap(activity, team.toTeamDetail())
            return
        }
        // Unlike the check in resumeOrStartSportLive, the gate team's status is not tested here.
        // If neither source has a team, nothing opens.
        val gateTeam = SportLiveWatchGate.getCurrentTeam()
        if (gateTeam != null && gateTeam.teamId.isNotEmpty()) {
            openSportLiveMap(activity, gateTeam)
        }
    }

    fun openSportLiveMap(activity: Activity, detail: TeamDetailData) {
        val withShare = ensureShareCode(detail)
        if (withShare.teamId.isNotEmpty()) {
            // Only teams with a non-empty id are recorded in the gate.
            SportLiveWatchGate.setTeam(withShare, false)
        }
        SportLiveMapActivity.start(activity, withShare)
    }

    /**
     * Prefers the detail's own share code and falls back to the cached code for its team id. Any
     * non-empty code found is written back to the cache. A copy is returned only when the code
     * changed: an empty shareCode with cached abc gives a copy holding abc, and the same detail is
     * returned otherwise.
     */
    private fun ensureShareCode(detail: TeamDetailData): TeamDetailData {
        val code = detail.shareCode.ifEmpty { SharedTeamCache.getShareCode(detail.teamId) }
        if (code.isNotEmpty()) SharedTeamCache.save(detail.teamId, code)
        return if (code.isNotEmpty() && code != detail.shareCode) detail.copy(shareCode = code) else detail
    }

    private fun fetchLivePreview(onResult: (TeamSportItem?) -> Unit) {
        // Type 2 with page 1 and size 1 asks for at most one team, which is the one the callers
        // use.
        val param = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "type" to "2",
            "pageNum" to "1",
            "pageSize" to "1",
        )
        val callback = object : ResultCallback<Array<TeamSportItem>> {
            override fun handleResponse(bean: Array<TeamSportItem>?) {
                // A null or empty array yields null, just as an error does.
                onResult(bean?.firstOrNull())
            }

            override fun handleError(msg: String) {
                // Errors map to null so the caller still clears fetchInFlight and takes its
                // fallback path.
                onResult(null)
            }
        }
        // The loading popup is dismissed after a response, and on error it is handed to errorData.
        val dialog = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/myTeams")
        NetWorkUtils.printParam(baseUrl + "/sport/team/myTeams", param)
        val url = baseUrl + "/sport/team/myTeams"
        AndroidNetworking.post(url)
            .addBodyParameter(param)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                object : TypeToken<Response<Array<TeamSportItem>>>() {},
                object : ParsedRequestListener<Response<Array<TeamSportItem>>> {
                    override fun onResponse(response: Response<Array<TeamSportItem>>) {
                        LogUtils.d("responseData$response")
                        NetWorkUtils.responseWhenCheck(
                            null,
                            response ?: Response<Array<TeamSportItem>?>().apply { code = -1000 },
                            callback,
                        )
                        dialog?.dismiss()
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d(
                            "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}",
                        )
                        val errorBean = anError?.getErrorAsObject(Response::class.java)
                        // Uses the code from the parsed error body if there is one, otherwise the
                        // ANError code. With no ANError it passes the string null.
                        val code = when {
                            anError != null && errorBean != null -> errorBean.code
                            anError != null -> anError.errorCode
                            else -> null
                        }
                        NetWorkUtils.errorData(code.toString(), callback, dialog)
                    }
                },
            )
    }

    private fun startPreviewActivity(activity: Activity) {
        activity.startActivity(Intent(activity, CreateSportPreviewActivity::class.java))
    }

    fun startSportLiveActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SportLiveActivity::class.java))
    }
}
