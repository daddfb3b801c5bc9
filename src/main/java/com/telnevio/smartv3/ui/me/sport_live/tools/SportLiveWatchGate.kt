/*
 * Follows the watch's sport-live state over BLE and ties it to a team sport session kept on the
 * server and in SportLiveLocationReporter. BLE updates go through bleCallback into
 * onSportLiveStateChanged, which stores the state and sport mode. On a running state it either
 * updates the reporter's existing session or starts one, from the cached currentTeam or from a
 * team preview fetched from myTeams. End states 4 and 5 tear the session down through
 * syncFinishedSession. The methods share currentTeam, the cached watch state and several atomic or
 * volatile flags, and every visible change is posted as a session-changed event. ensureBleCallback
 * or setTeam must run first so that the read sent by requestSportLiveData has a callback to
 * answer.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.SportLiveLogic
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import java.util.concurrent.atomic.AtomicBoolean

object SportLiveWatchGate {

    /**
     * Last state reported by the watch. isSportLiveActive reads it only when the reporter has no
     * latest live data, and resetState forces it to 4.
     */
    @Volatile private var deviceSportState: Int? = null
    /**
     * Null until the first updateSupported call, then whether the last state was running, so two
     * running states in a row post only one event.
     */
    private var sportLiveSupported: Boolean? = null
    /**
     * JvmName keeps the property getter from clashing with the explicit getCurrentTeam() function,
     * which would otherwise have the same JVM signature.
     */
    @get:JvmName("currentTeamOrNull")
    var currentTeam: TeamDetailData? = null
    /**
     * Written on every state change from the watch; this object only writes it.
     */
    @Volatile var pendingSportMode: Int? = null

    /**
     * Set once a watch start has been handled, even when the preview turned out expired or
     * missing, and cleared only by end states 4 and 5, so each session tries at most one preview.
     */
    @Volatile private var watchStarted = false
    /**
     * Claimed by compareAndSet in handleWatchSportStart so one start path runs at a time. It is
     * released by activateTeam, by the expired or failed branches and at session end.
     */
    private val previewRequesting = AtomicBoolean(false)
    /**
     * Guards only the restore fetch in fetchPreviewIfNeeded; restorePreview releases it.
     */
    private val livePreviewFetching = AtomicBoolean(false)
    val syncInProgress = AtomicBoolean(false)
    /**
     * Makes the restore one-shot: it is set before the request completes, so an empty or failed
     * answer is not retried. An empty identity leaves it false so a later call can try again.
     */
    private var previewChecked = false
    /**
     * Team id whose start status posts were sent; an empty string means none, which lets the next
     * markServerStarted post again.
     */
    @Volatile private var lastMarkedTeamId: String = ""
    /**
     * Never reset here, so the callback is added once for the life of the process.
     */
    private var bleCallbackRegistered = false

    val isPreviewLocked: Boolean get() = false

    fun getCurrentTeam(): TeamDetailData? = currentTeam

    fun hasActiveTeam(): Boolean {
        val team = currentTeam ?: return false
        // Needs both a non-empty id and a status that TeamDetailData.isActiveStatus accepts; a
        // team without an id is never active.
        return team.teamId.isNotEmpty() && TeamDetailData.isActiveStatus(team.status)
    }

    fun isRunningState(state: Int): Boolean = SportLiveLogic.isRunningState(state)

    /**
     * Prefers the reporter's latest live data over the state cached here, and is false when
     * neither exists.
     */
    fun isSportLiveActive(): Boolean {
        val liveState = SportLiveLocationReporter.latestSportLiveData
        if (liveState != null) return isRunningState(liveState.mState)
        val state = deviceSportState ?: return false
        return isRunningState(state)
    }

    /**
     * Matches by substring of the top activity's class name, so any class whose name contains one
     * of these strings counts; no top activity gives false.
     */
    fun isTeamPageOpen(): Boolean {
        val top = ActivityUtils.getTopActivity() ?: return false
        val name = top.javaClass.name
        return name.contains("TeamSportMapActivity")
            || name.contains("TeamStartWaitingActivity")
            || name.contains("TeamDetailActivity")
    }

    fun ensureBleCallback() {
        if (!bleCallbackRegistered) {
            BleConnector.addHandleCallback(bleCallback)
            bleCallbackRegistered = true
        }
        // Runs on every call, but fetchPreviewIfNeeded does its request at most once.
        fetchPreviewIfNeeded()
    }

    // Registers the BLE callback and asks the watch for its current sport live data.
    fun registerAndProbe(force: Boolean = false) {
        if (!bleCallbackRegistered) {
            BleConnector.addHandleCallback(bleCallback)
            bleCallbackRegistered = true
        }
        requestSportLiveData()
    }

    /**
     * A null team or one with an empty id leaves currentTeam unchanged but still registers the
     * callback and reads the watch.
     */
    fun setTeam(team: TeamDetailData?, force: Boolean = false) {
        if (team != null && team.teamId.isNotEmpty()) {
            currentTeam = normalizeTeamDetail(team)
            SharedTeamCache.save(team.teamId, team.shareCode)
        }
        ensureBleCallback()
        requestSportLiveData()
    }

    fun fetchPreviewIfNeeded() {
        if (previewChecked) return
        // A team already held by the reporter counts as restored, so no request is made.
        if (SportLiveLocationReporter.hasCurrentTeam()) {
            previewChecked = true
            return
        }
        if (AppFeatureGate.getUserIdentity().isEmpty()) return
        if (livePreviewFetching.compareAndSet(false, true)) {
            previewChecked = true
            fetchLivePreview { restorePreview(it) }
        }
    }

    /**
     * Restores only a preview whose statusValue is 1 and that has not expired. It then activates
     * that team and reads the watch again so the live state follows it.
     */
    private fun restorePreview(cm: TeamSportItem?) {
        // Released before the early returns so none of them can leave the flag held.
        livePreviewFetching.set(false)
        cm ?: return
        if (cm.statusValue != 1) return
        if (!isPreviewValid(cm)) {
            LogUtils.w("SportLiveWatchGate -> restore skipped, preview expired teamId=${cm.idString()}")
            return
        }
        val team = resolveShareCode(cm.toTeamDetailData())
        currentTeam = team
        activateTeam(team)
        requestSportLiveData()
    }

    /**
     * Decision order: running with a reporter team updates mode and state; running state 1 without
     * one tries to start a session; other running states only update the mode; 4 or 5 end the
     * session; anything else updates the mode and stops idle polling.
     */
    fun onSportLiveStateChanged(state: Int, sportMode: Int) {
        pendingSportMode = sportMode
        deviceSportState = state
        updateSupported(state)
        if (isRunningState(state)) {
            SportLiveLocationReporter.ensurePolling()
            if (SportLiveLocationReporter.hasCurrentTeam()) {
                updateSportMode(sportMode)
                SportLiveLocationReporter.applySportState(state)
                return
            }
            // Only state 1 starts a session; a running state other than 1 with no reporter team
            // just updates the mode of the cached team.
            if (state == 1) {
                handleWatchSportStart(sportMode, state)
                return
            }
            updateSportMode(sportMode)
            return
        }
        // 4 and 5: the watch ended the session
        if (state == 4 || state == 5) {
            watchStarted = false
            previewRequesting.set(false)
            syncFinishedSession()
            SportLiveLocationReporter.stopPollingIfNoSession()
            return
        }
        updateSportMode(sportMode)
        SportLiveLocationReporter.stopPollingIfNoSession()
    }

    /**
     * Used when no local team id is known: the first myTeams entry is switched in the reporter
     * only if its statusValue is still 1.
     */
    fun finishOnDeviceEnd(cm: TeamSportItem?) {
        cm ?: return
        if (cm.statusValue != 1) return
        val teamId = cm.idString()
        LogUtils.d("SportLiveWatchGate -> device ended, server still ongoing, finish teamId=$teamId")
        SportLiveLocationReporter.switchTeamSession(teamId)
    }

    fun handleWatchSportStart(sportMode: Int, state: Int = 1) {
        // A start is ignored while TeamLocationReporter holds a team or a team page is on top;
        // those flows own the session.
        if (TeamLocationReporter.hasTeam() || isTeamPageOpen()) return
        val teamId = currentTeam?.teamId
        if (SportLiveLocationReporter.isReportTeam(teamId)) return
        // The reporter already has a team, so the start is recorded as pending on it instead of
        // starting a new preview.
        if (SportLiveLocationReporter.hasCurrentTeam()) {
            watchStarted = true
            SportLiveLocationReporter.markStartPending()
            if (state != 1) {
                SportLiveLocationReporter.applySportState(state)
            }
            updateSportMode(sportMode)
            return
        }
        // Either a start was already handled this session or another start path holds
        // previewRequesting; otherwise this call claims it.
        if (watchStarted || !previewRequesting.compareAndSet(false, true)) return

        val cached = currentTeam
        // status 2: the team session is finished
        if (cached != null && cached.teamId.isNotEmpty() && cached.status != 2) {
            // An expireAtMillis of 0 or less means no expiry. Example: expiry 1000 and now 1500
            // skip the start, and watchStarted blocks any retry until the session ends.
            if (cached.expireAtMillis > 0L && System.currentTimeMillis() >= cached.expireAtMillis) {
                LogUtils.w("SportLiveWatchGate -> cached preview expired")
                watchStarted = true
                previewRequesting.set(false)
                return
            }
            watchStarted = true
            startPreview(cached, sportMode, state)
            return
        }

        // With no usable cached team the server's latest team is fetched; startWatchWithPreview
        // releases the flag when the answer is null.
        fetchLivePreview { startWatchWithPreview(sportMode, state, it) }
    }

    private fun startWatchWithPreview(sportMode: Int, state: Int, cm: TeamSportItem?) {
        watchStarted = true
        if (cm == null) {
            LogUtils.w("SportLiveWatchGate -> no live preview, ignore watch start")
            previewRequesting.set(false)
            return
        }
        startWatchPreview(cm, sportMode, state)
    }

    /**
     * Nothing happens without a team id or when the mode is unchanged. Otherwise listeners are
     * notified before the server call returns.
     */
    fun updateSportMode(sportMode: Int) {
        val team = currentTeam ?: return
        if (team.teamId.isEmpty()) return
        if (sportMode == team.sportMode) return
        // The local copy changes before the server call; that call has no afterSync, so it is
        // sent once the update in flight finishes.
        val nextTeam = team.copy(sportMode = sportMode)
        currentTeam = nextTeam
        notifySessionChanged()
        updateServerSportType(team.teamId, sportMode, null)
    }

    /**
     * Three paths: a reporter team gets end state 4 and the local team is cleared; no local id
     * asks the server for the first team; otherwise the reporter switches to the local id and it
     * is cleared.
     */
    fun syncFinishedSession() {
        // Cleared first, so a later start of the same team posts its status again.
        lastMarkedTeamId = ""
        resetState()
        if (SportLiveLocationReporter.hasCurrentTeam()) {
            SportLiveLocationReporter.applySportState(4)
            // Only a non-empty local id is cleared, and clearCurrentTeam ignores it unless it
            // still matches.
            currentTeam?.teamId?.takeIf { it.isNotEmpty() }?.let { clearCurrentTeam(it) }
            return
        }
        val teamId = currentTeam?.teamId.orEmpty()
        if (teamId.isEmpty()) {
            fetchLivePreview { finishOnDeviceEnd(it) }
            return
        }
        LogUtils.d("SportLiveWatchGate -> device ended, sync server finished teamId=$teamId")
        SportLiveLocationReporter.switchTeamSession(teamId)
        clearCurrentTeam(teamId)
    }

    /**
     * A non-empty id clears only if it matches the current team; null or an empty string clears
     * unconditionally. Example: current "A" with id "B" does nothing.
     */
    fun clearCurrentTeam(teamId: String? = null) {
        if (!teamId.isNullOrEmpty() && currentTeam?.teamId != teamId) return
        currentTeam = null
        lastMarkedTeamId = ""
        resetState()
    }

    fun resetState() {
        // Leaves the state at 4 so isSportLiveActive falls back to an ended state, and
        // updateSupported posts an event only if the running flag flips.
        deviceSportState = 4
        updateSupported(4)
    }

    fun requestSportLiveData() {
        if (!BleConnector.isAvailable()) {
            LogUtils.d("SportLiveWatchGate -> probe skipped, ble unavailable")
            return
        }
        LogUtils.d("SportLiveWatchGate -> READ SPORT_LIVE_DATA")
        // A read request only; the answer comes back through bleCallback into
        // onSportLiveStateChanged.
        BleConnector.sendData(BleKey.SPORT_LIVE_DATA, BleKeyFlag.READ)
    }

    private fun startWatchPreview(cm: TeamSportItem, sportMode: Int, state: Int) {
        // An expired preview or one with statusValue 2 releases previewRequesting and starts
        // nothing.
        if (!isPreviewValid(cm)) {
            LogUtils.w("SportLiveWatchGate -> preview expired, ignore watch start teamId=${cm.idString()}")
            previewRequesting.set(false)
            return
        }
        if (cm.statusValue == 2) {
            LogUtils.w("SportLiveWatchGate -> preview finished, ignore watch start")
            previewRequesting.set(false)
            return
        }
        startPreview(resolveShareCode(cm.toTeamDetailData()), sportMode, state)
    }

    /**
     * currentTeam takes the watch's mode at once. If it equals the team's mode the team is marked
     * and activated now; otherwise that waits until the server sport type call ends, whether it
     * succeeds or fails. Example: team mode 3, watch mode 5 posts sportType 5 and then runs
     * applyState.
     */
    fun startPreview(team: TeamDetailData, sportMode: Int, state: Int) {
        var nextTeam = team
        val needSync = sportMode != team.sportMode
        if (needSync) nextTeam = nextTeam.copy(sportMode = sportMode)
        currentTeam = nextTeam
        // The lambda acts only while nextTeam is still the current team; it marks and activates
        // that team with the sport mode currentTeam holds when the lambda runs.
        val applyState: () -> Unit = applyState@{
            if (currentTeam?.teamId != nextTeam.teamId) return@applyState
            markServerStarted(nextTeam.teamId)
            nextTeam = nextTeam.copy(status = 1, sportMode = currentTeam?.sportMode ?: nextTeam.sportMode)
            currentTeam = nextTeam
            activateTeam(nextTeam, state)
            if (needSync) notifySessionChanged()
        }
        if (!needSync) {
            applyState()
            return
        }
        updateServerSportType(nextTeam.teamId, sportMode) {
            applyState()
        }
    }

    fun noOp() {}

    /**
     * Posts a session-changed event only when whether the state counts as running differs from the
     * last stored value.
     */
    private fun updateSupported(state: Int) {
        val next = isRunningState(state)
        if (sportLiveSupported == next) return
        sportLiveSupported = next
        notifySessionChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchLivePreview(callback: (TeamSportItem?) -> Unit) {
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) {
            callback(null)
            return
        }
        val map = hashMapOf(
            "identity" to identity,
            "type" to "2",
            "pageNum" to "1",
            "pageSize" to "1",
        )
        // The popup is dismissed in both listener paths, so it cannot stay open after the request.
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/myTeams")
        NetWorkUtils.printParam(baseUrl + "/sport/team/myTeams", map)
        val url = baseUrl + "/sport/team/myTeams"
        AndroidNetworking.post(url).addBodyParameter(map).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Array<TeamSportItem>::class.java)
                    as TypeToken<Response<Array<TeamSportItem>>>,
                object : ParsedRequestListener<Response<Array<TeamSportItem>>> {
                    override fun onResponse(response: Response<Array<TeamSportItem>>?) {
                        loadingPopup?.dismiss()
                        callback(response?.data?.firstOrNull())
                    }

                    override fun onError(anError: ANError?) {
                        loadingPopup?.dismiss()
                        callback(null)
                    }
                })
    }

    private fun isPreviewValid(cm: TeamSportItem): Boolean {
        // A positive parsed end time wins; otherwise parseExpireTime is used. A result of 0 or
        // less means no expiry, so the preview is valid.
        val expire = TeamSportItem.parseDate(cm.endTimeValue).takeIf { it > 0 } ?: cm.parseExpireTime()
        if (expire <= 0) return true
        return System.currentTimeMillis() < expire
    }

    /**
     * An active incoming status is kept as is. A non-active one becomes status 1 when the cache
     * holds the same team as active, the reporter holds this team, or the watch is running.
     */
    private fun normalizeTeamDetail(team: TeamDetailData): TeamDetailData {
        if (TeamDetailData.isActiveStatus(team.status)) return team
        val cachedTeam = currentTeam
        val keepLiveStatus = (cachedTeam != null && cachedTeam.teamId == team.teamId && TeamDetailData.isActiveStatus(cachedTeam.status))
            || (SportLiveLocationReporter.hasCurrentTeam() && SportLiveLocationReporter.teamId == team.teamId)
            || isSportLiveActive()
        return if (keepLiveStatus) team.copy(status = 1) else team
    }

    /**
     * Fills an empty share code from SharedTeamCache and saves any non-empty code back; a copy is
     * returned only when the code changed.
     */
    private fun resolveShareCode(team: TeamDetailData): TeamDetailData {
        val shareCode = team.shareCode.ifEmpty { SharedTeamCache.getShareCode(team.teamId) }
        if (shareCode.isNotEmpty()) SharedTeamCache.save(team.teamId, shareCode)
        if (shareCode.isNotEmpty() && shareCode != team.shareCode) return team.copy(shareCode = shareCode)
        return team
    }

    /**
     * Stores a status-1 copy with its share code and records lastMarkedTeamId, so a later
     * markServerStarted for this team sends no posts. It marks the start as pending before the
     * reporter gets the team id, passing on any state other than 1.
     */
    private fun activateTeam(team: TeamDetailData, state: Int = 1) {
        val nextTeam = if (team.status == 1) team
        else team.copy(status = 1)
        currentTeam = resolveShareCode(nextTeam)
        if (nextTeam.teamId.isNotEmpty()) lastMarkedTeamId = nextTeam.teamId
        SportLiveLocationReporter.markStartPending()
        if (state != 1) SportLiveLocationReporter.applySportState(state)
        SportLiveLocationReporter.setCurrentTeam(nextTeam.teamId)
        previewRequesting.set(false)
        notifySessionChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateServerSportType(teamId: String, sportType: Int, afterSync: (() -> Unit)?) {
        if (teamId.isEmpty()) {
            afterSync?.invoke()
            return
        }
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) {
            afterSync?.invoke()
            return
        }
        // A call without afterSync is held back while another sport type update is in flight and
        // the latest local mode is sent when that update finishes. A call with afterSync always
        // goes ahead and takes the flag, because its continuation must run.
        if (afterSync == null && !syncInProgress.compareAndSet(false, true)) return
        if (afterSync != null) syncInProgress.set(true)

        val map = hashMapOf("identity" to identity, "teamId" to teamId, "sportType" to sportType.toString())
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/update")
        NetWorkUtils.printParam(baseUrl + "/sport/team/update", map)
        val url = baseUrl + "/sport/team/update"
        AndroidNetworking.post(url).addBodyParameter(map).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                        loadingPopup?.dismiss()
                        syncInProgress.set(false)
                        // After either callback, a local mode that changed while this call was in
                        // flight is sent. Example: 5 was sent, the local mode became 7 and was
                        // held back, so 7 is sent now.
                        if (afterSync != null) afterSync() else notifySessionChanged()
                        resendSportTypeIfChanged(teamId, sportType)
                    }

                    override fun onError(anError: ANError?) {
                        loadingPopup?.dismiss()
                        syncInProgress.set(false)
                        afterSync?.invoke()
                        resendSportTypeIfChanged(teamId, sportType)
                    }
                })
    }

    /**
     * Only resends for the same team id, and only when its local mode differs from the mode just
     * sent.
     */
    private fun resendSportTypeIfChanged(teamId: String, sportType: Int) {
        val team = currentTeam ?: return
        if (team.teamId == teamId && team.sportMode != sportType) {
            updateServerSportType(teamId, team.sportMode, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun markServerStarted(teamId: String) {
        if (teamId.isEmpty()) return
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) return
        currentTeam?.takeIf { it.teamId == teamId }?.let { currentTeam = it.copy(status = 1) }
        // The two status posts go out once per team id; a failed post, or clearing lastMarkedTeamId
        // in syncFinishedSession or clearCurrentTeam, lets the next call for the same team post
        // again.
        if (lastMarkedTeamId == teamId) return
        lastMarkedTeamId = teamId

        val statusMap = hashMapOf("identity" to identity, "teamId" to teamId, "status" to "1", "ownerId" to identity)
        val statusPopup = NetWorkUtils.loadPopup(null, null)
        val statusBaseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/status/update")
        NetWorkUtils.printParam(statusBaseUrl + "/sport/team/status/update", statusMap)
        val statusUrl = statusBaseUrl + "/sport/team/status/update"
        AndroidNetworking.post(statusUrl).addBodyParameter(statusMap).setTag(statusUrl).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                        statusPopup?.dismiss()
                    }

                    override fun onError(anError: ANError?) {
                        statusPopup?.dismiss()
                        // Cleared only if still this team, so a failure does not wipe a newer
                        // team's mark.
                        if (lastMarkedTeamId == teamId) lastMarkedTeamId = ""
                    }
                })

        val sportStatusMap = hashMapOf("identity" to identity, "teamId" to teamId, "sportStatus" to "1")
        val sportStatusPopup = NetWorkUtils.loadPopup(null, null)
        val sportStatusBaseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/sportStatus/update")
        NetWorkUtils.printParam(sportStatusBaseUrl + "/sport/team/sportStatus/update", sportStatusMap)
        val sportStatusUrl = sportStatusBaseUrl + "/sport/team/sportStatus/update"
        AndroidNetworking.post(sportStatusUrl).addBodyParameter(sportStatusMap).setTag(sportStatusUrl)
            .setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                        sportStatusPopup?.dismiss()
                    }

                    override fun onError(anError: ANError?) {
                        sportStatusPopup?.dismiss()
                        if (lastMarkedTeamId == teamId) lastMarkedTeamId = ""
                    }
                })
    }

    private fun notifySessionChanged() {
        // Any exception from the bus is swallowed, so a failed post never breaks the state
        // handling that called it.
        runCatching {
            com.android.mltcode.paycertificationapi.EventBus.getDefault().post(Any(), EVENT_SESSION_CHANGED)
        }
    }

    /**
     * Data updates and code updates are handled the same way, using only their state and sport
     * type.
     */
    private val bleCallback = object : BleHandleCallback {
        override fun onSportLiveDataUpdate(sportLiveData: BleSportLiveData) {
            onSportLiveStateChanged(sportLiveData.mState, sportLiveData.mSportType)
        }

        override fun onSportLiveCodeUpdate(sportLiveCode: BleSportLiveCode) {
            onSportLiveStateChanged(sportLiveCode.mState, sportLiveCode.mSportType)
        }
    }
}

/**
 * Tag under which every session-changed event in this file is posted.
 */
private const val EVENT_SESSION_CHANGED = "sport_live_session_changed"
