/*
 * Keeps one team sport-live session in step between a BLE watch and the server. Setting a team
 * starts a foreground notification and a main-thread coroutine loop. Every 8 seconds, unless
 * paused, the loop asks the watch for live data and posts a location report. Watch replies come
 * back through bleCallback into handleSportLiveData and applySportState. Shared fields decide
 * whether a report goes out and which user status it carries: team id, sport state code, pending
 * start/stop flags, report time and the in-flight flag. Resuming or switching a team sends server
 * status updates, and resuming also calls resetSession, which cancels polling, unregisters the
 * callback and clears the notification.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import android.os.SystemClock
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.TeamLocation
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ForegroundNotifier
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.SportLiveLogic
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleTeamSportData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object SportLiveLocationReporter {
    /**
     * Receives the merged snapshot each time handleSportLiveData runs; an exception thrown here is
     * swallowed by notifyTeamSportListeners.
     */
    fun interface TeamSportListener {
        fun onTeamSportDataChanged(data: BleTeamSportData)
    }

    /**
     * Called from joinTeamSession, switchTeamSession and resumeTeamSession, separately from the
     * EventBus event posted by notifySessionChanged.
     */
    fun interface SessionListener {
        fun onSessionChanged()
    }

    /**
     * Serves both as the polling delay and as the minimum gap between non-forced reports.
     */
    private const val MIN_REPORT_INTERVAL_MS = 8000L

    /**
     * Copy-on-write lists let a listener add or remove itself while a notification loop is
     * iterating.
     */
    private val teamSportListeners = CopyOnWriteArrayList<TeamSportListener>()
    private val sessionListeners = CopyOnWriteArrayList<SessionListener>()
    /**
     * Stops registerBleCallback from adding bleCallback twice; only unregisterBleCallback clears
     * it.
     */
    private var callbackRegistered = false
    private var pollingJob: Job? = null
    /**
     * With SupervisorJob a failing child does not cancel the scope, and Main.immediate runs the
     * polling loop on the main thread.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Empty means no session; most public methods return early in that case.
     */
    var currentTeamId: String = ""
    var latestTeamSportData: BleTeamSportData? = null
        private set
    /**
     * Measured with SystemClock.elapsedRealtime, so wall-clock changes do not affect the throttle;
     * resetSession puts it back to 0.
     */
    private var lastReportElapsedRealtime = 0L
    /**
     * The team isReportTeam matches; switchTeamSession and resumeTeamSession set it, and
     * setCurrentTeam clears it.
     */
    private var reportTeamId: String = ""
    /**
     * Stops finishLiveSport from posting twice for one team; cleared by setCurrentTeam or by a
     * failed finish request.
     */
    var finishingTeamId: String = ""

    @Volatile
    private var startPending = false

    @Volatile
    private var isStopPending = false

    @Volatile
    private var lastGpsLocation: TeamLocation? = null

    /**
     * Null means no state has been chosen; reportLocation sends it as user status only while
     * stateOverridden is true.
     */
    @Volatile
    private var sportStateCode: Int? = null

    @Volatile
    private var stateOverridden = false
    var latestSportLiveData: BleSportLiveData? = null
        private set

    @Volatile
    var gpsEnabled: Boolean? = null
        private set
    /**
     * While true, polling ticks still run but skip both the read and the report.
     */
    private var paused = false
    /**
     * Set inside reportLocation and cleared by its response callbacks or by resetSession.
     */
    var reportInFlight = false
    /**
     * Set on a disconnect so that only the next connect triggers one extra read.
     */
    private var awaitingReconnectRead = false

    val teamId: String
        get() = currentTeamId

    fun hasCurrentTeam(): Boolean = currentTeamId.isNotEmpty()

    /**
     * A failure is only logged, so session start goes on without the notification.
     */
    fun startKeepAlive() {
        runCatching {
            val text = Utils.getApp().getString(R.string.sport_live_foreground_running)
            ForegroundNotifier.instance.startForegroundNotification(text)
        }.onFailure {
            LogUtils.w("SportLiveLocationReporter -> keepAlive failed: ${it.message}")
        }
    }

    fun clearKeepAliveNotification() {
        runCatching {
            ForegroundNotifier.instance.updateNotification(0, 0)
        }.onFailure {
            LogUtils.w("SportLiveLocationReporter -> clear keepAlive notify failed: ${it.message}")
        }
    }

    fun updateSportState(state: Int) {
        applySportState(state)
    }

    /**
     * Merges a watch reading into the team snapshot. A metric is taken from the reading only when
     * its type code is in mItems; otherwise the previous snapshot value is kept, or 0 without one.
     * Example: item types {1, 3} with a previous pace of 300 give the new distance and heart rate
     * and keep pace 300.
     */
    private fun handleSportLiveData(data: BleSportLiveData) {
        latestSportLiveData = data
        // Becomes true only when mIsGps equals 1; any other value gives false.
        gpsEnabled = data.mIsGps == 1
        if (data.hasValidGpsLocation()) {
            lastGpsLocation = TeamLocation(
                data.mLatitude.toDouble(),
                data.mLongitude.toDouble()
            )
        }

        // Type codes read here: 3 selects distance, 4 pace, 1 heart rate.
        val itemTypes = data.mItems.map { it.mType }.toSet()
        val latest = latestTeamSportData
        val distance = when {
            itemTypes.contains(3) -> data.mDistance
            latest != null -> latest.mDistance
            else -> 0
        }
        val pace = when {
            itemTypes.contains(4) -> data.mPace
            latest != null -> latest.mPace
            else -> 0
        }
        val heartRate = when {
            itemTypes.contains(1) -> data.mHeartRate
            latest != null -> latest.mBpm
            else -> 0
        }
        // Coordinates follow hasValidGpsLocation rather than the item types, so an invalid fix
        // keeps the last known coordinates.
        val lng = when {
            data.hasValidGpsLocation() -> data.mLongitude
            latest != null -> latest.mLongitude
            else -> 0f
        }
        val lat = when {
            data.hasValidGpsLocation() -> data.mLatitude
            latest != null -> latest.mLatitude
            else -> 0f
        }

        val nextTeamSportData = BleTeamSportData(distance, pace, heartRate, lng, lat)
        latestTeamSportData = nextTeamSportData
        notifyTeamSportListeners(nextTeamSportData)
    }

    /** 标记准备开始：下次发送运动指令时下发开始状态。 */
    fun markStartPending() {
        // Also sets stateOverridden, so the next report carries user status 1.
        startPending = true
        isStopPending = false
        sportStateCode = 1
        stateOverridden = true
    }

    /** 标记待停止：下次发送运动指令时下发停止状态。 */
    fun markStopRequested() {
        // Unlike markStartPending, this leaves stateOverridden as it is, so code 0 is reported
        // only if an earlier call already set the override.
        isStopPending = true
        startPending = false
        sportStateCode = 0
    }

    /**
     * Maps start pending or force to code 4 and stop pending to 5, and otherwise sends nothing.
     * The flags are cleared before the availability check, so a pending command is dropped, not
     * retried, while the watch is disconnected.
     */
    fun sendSportLiveCode(sportType: Int, force: Boolean = false) {
        val state = when {
            startPending || force -> 4
            isStopPending -> 5
            else -> return
        }
        clearPendingFlags()
        if (!BleConnector.isAvailable) return
        BleConnector.sendObject(
            BleKey.SPORT_LIVE_DATA,
            BleKeyFlag.UPDATE,
            BleSportLiveCode(sportType, state)
        )
    }

    fun setCurrentTeam(id: String) {
        // An empty id is ignored. The same team keeps its cached readings, while a new team clears
        // them, posts status 1 and fires the session-change event.
        if (id.isEmpty()) return
        val sameTeam = currentTeamId == id
        if (!sameTeam) {
            sportStateCode = null
            stateOverridden = false
            latestTeamSportData = null
            latestSportLiveData = null
            gpsEnabled = null
        }
        // Clearing these lets finishLiveSport post again for any team and makes isReportTeam false
        // until the next switch or resume.
        finishingTeamId = ""
        reportTeamId = ""
        currentTeamId = id
        if (lastGpsLocation == null) {
            val cached = MyPreference.default.getString(TeamLocation::class.java.name)
            // takeIf drops a stored location that is not valid, leaving lastGpsLocation null.
            lastGpsLocation = Gson().fromJson(cached, TeamLocation::class.java)
                ?.takeIf { it.isValid }
        }
        if (!sameTeam) {
            markLiveOngoing(id)
        }
        // Does nothing unless a user identity exists; otherwise it starts the notification and
        // polling.
        ensureSessionActive()
        if (!sameTeam) {
            notifySessionChanged()
        }
    }

    /**
     * 创建或者加入团队：统一入口。
     * - 已有当前团队：继续处理当前会话；
     * - 否则有 teamIdOverride 时切换到该团队；
     * - 都没有则只通知会话变化。
     */
    fun joinTeamSession(sportType: Int, teamIdOverride: String = "") {
        // Used only when there is no current team, since a current team always wins.
        val preferred = currentTeamId.ifEmpty { teamIdOverride }
        // The start code 4 goes to the watch on every branch, and the pending flags are cleared.
        sendSportLiveCode(sportType, force = true)
        when {
            currentTeamId.isNotEmpty() -> resumeTeamSession()
            preferred.isEmpty() -> {
                notifySessionChanged()
                notifySessionListeners()
            }
            else -> switchTeamSession(preferred)
        }
    }

    fun switchTeamSession(teamIdOverride: String) {
        // The second ifEmpty leaves the method when both the override and the current team are
        // empty.
        val target = teamIdOverride.ifEmpty { currentTeamId }.ifEmpty { return }
        if (currentTeamId == target) {
            resumeTeamSession()
            return
        }

        // A different team does not become current here; it becomes the report team and is marked
        // finished on the server, with both sport status 2 and live status 2.
        reportTeamId = target
        finishLiveSport(target)
        markLiveFinished(target)
        notifySessionChanged()
        notifySessionListeners()
    }

    /**
     * The order matters: state 4 is set with the override so the forced report carries user status
     * 4. That report must run before resetSession, because reportLocation returns early once
     * currentTeamId is empty. The finish calls then use the id captured before the reset.
     */
    fun resumeTeamSession() {
        val teamId = currentTeamId
        if (teamId.isEmpty()) return

        sportStateCode = 4
        stateOverridden = true

        reportTeamId = teamId
        clearPendingFlags()
        // force skips both the in-flight check and the 8-second throttle.
        reportLocation(force = true)

        resetSession()

        finishLiveSport(teamId)
        markLiveFinished(teamId)

        notifySessionListeners()
    }

    private fun onConnectionStateChanged(connected: Boolean) {
        // Connection changes are ignored when there is neither a team nor an active polling job.
        if (currentTeamId.isEmpty() && pollingJob?.isActive != true) return
        if (!connected) {
            awaitingReconnectRead = true
            return
        }
        if (!awaitingReconnectRead) return
        awaitingReconnectRead = false
        LogUtils.d("SportLiveLocationReporter -> read sport live after reconnect, teamId=$currentTeamId")
        readSportLive()
    }

    fun resetIfCurrentTeam(id: String) {
        if (id.isEmpty() || id != currentTeamId) return
        resetSession()
    }

    /** 返回最近的有效定位，内存中没有时从缓存读取。 */
    fun lastKnownLocation(): TeamLocation? {
        lastGpsLocation?.takeIf { it.isValid }?.let { return it }
        val cached = MyPreference.default.getString(TeamLocation::class.java.name)
        val location = Gson().fromJson(cached, TeamLocation::class.java)?.takeIf { it.isValid }
        lastGpsLocation = location
        return location
    }

    fun isReportTeam(teamId: String?): Boolean =
        !teamId.isNullOrEmpty() && teamId == reportTeamId

    fun updatePaused(paused: Boolean) {
        this.paused = paused
    }

    /** The live map listens to the session (true): its ticks read and report, as not paused. */
    fun setListening(listening: Boolean) = updatePaused(!listening)

    fun setGpsEnabled(enabled: Boolean?) {
        gpsEnabled = enabled
    }

    fun activateSession() {
        ensureSessionActive()
    }

    /**
     * 每 8 秒读取一次手环运动直播数据并上报位置。
     */
    fun ensurePolling() {
        // The callback is registered before the active check, so a call while already polling
        // still restores it.
        registerBleCallback()
        if (pollingJob?.isActive == true) return
        LogUtils.d("SportLiveLocationReporter -> ensurePolling teamId=$currentTeamId")
        // Each tick catches its own exception so the loop keeps going; cancelling the job ends it
        // at the delay, which sits outside the try.
        pollingJob = coroutineScope.launch {
            while (isActive) {
                if (!paused) {
                    try {
                        readSportLive()
                        reportLocation()
                    } catch (e: Exception) {
                        LogUtils.w("SportLiveLocationReporter -> heartbeat tick failed: ${e.message}")
                    }
                }
                delay(MIN_REPORT_INTERVAL_MS)
            }
        }
    }

    fun canReadSportLive(): Boolean = !paused

    fun readSportLiveOf(reporter: SportLiveLocationReporter) = reporter.readSportLive()

    fun reportLatest() = reportLocation()

    /**
     * Stops only when no team is set, and leaves the BLE callback registered.
     */
    fun stopPollingIfNoSession() {
        if (currentTeamId.isNotEmpty()) return
        if (pollingJob == null) return
        LogUtils.d("SportLiveLocationReporter -> stopPollingIfNoSession")
        pollingJob?.cancel()
        pollingJob = null
        latestTeamSportData = null
        latestSportLiveData = null
        gpsEnabled = null
    }

    private fun readSportLive() {
        if (!BleConnector.isAvailable) return
        // The watch's answer arrives asynchronously through bleCallback.onSportLiveDataUpdate.
        BleConnector.sendData(BleKey.SPORT_LIVE_DATA, BleKeyFlag.READ)
    }

    private fun ensureSessionActive() {
        if (currentTeamId.isEmpty()) return
        if (AppFeatureGate.userIdentity.isEmpty()) return
        // State 1 is the default only when no state has been chosen and no stop is pending.
        if (sportStateCode == null && !isStopPending) {
            sportStateCode = 1
            stateOverridden = true
        }
        startKeepAlive()
        ensurePolling()
    }

    fun addTeamSportListener(listener: TeamSportListener) {
        // A listener already present is not added again.
        if (!teamSportListeners.contains(listener)) {
            teamSportListeners.add(listener)
        }
    }

    fun removeTeamSportListener(listener: TeamSportListener) {
        teamSportListeners.remove(listener)
    }

    fun addSessionListener(listener: SessionListener) {
        if (!sessionListeners.contains(listener)) sessionListeners.add(listener)
    }

    fun removeSessionListener(listener: SessionListener) {
        sessionListeners.remove(listener)
    }

    /**
     * The gates and snapshot are taken under a lock; JSON building and the request run outside it.
     * Example: a non-forced call 5000 ms after the last report returns, because 5000 is less than
     * 8000.
     */
    private fun reportLocation(force: Boolean = false) {
        val teamId: String
        val identity: String
        val data: BleSportLiveData?
        var includeUserStatus: Boolean
        val userStatusCode: Int?
        val providedStateCode: Int?
        synchronized(this) {
            val now = SystemClock.elapsedRealtime()
            teamId = currentTeamId
            if (teamId.isEmpty() || (reportInFlight && !force)) return
            identity = AppFeatureGate.userIdentity
            if (identity.isEmpty()) return
            if (!force && now - lastReportElapsedRealtime < MIN_REPORT_INTERVAL_MS) return
            data = latestSportLiveData
            includeUserStatus = stateOverridden && sportStateCode != null
            // With no reading and no user status, a connected watch yields no report; a
            // disconnected one still reports, using status 6.
            if (data == null && !includeUserStatus && BleConnector.isAvailable) {
                return
            }
            // Only the response callbacks or resetSession clear this, so while a request has not
            // called back, every later normal report of the session is skipped.
            reportInFlight = true
            lastReportElapsedRealtime = now
            // 手环未连接时按状态 6 上报
            if (!BleConnector.isAvailable) {
                userStatusCode = 6
                includeUserStatus = true
            } else {
                userStatusCode = sportStateCode
            }
            // The snapshot JSON receives the state code only when user status is part of the
            // report.
            providedStateCode = if (includeUserStatus) userStatusCode else null
        }
        val sportDetailJson = data?.let { SportLiveLogic.buildSnapshotJson(it, providedStateCode) }

        // 构造上报参数
        val params = hashMapOf(
            "identity" to identity,
            "teamId" to teamId
        )

        val teamLatLng = data?.let {
            SportLiveLogic.parseGpsLocation(
                isGps = it.mIsGps,
                latitude = it.mLatitude,
                longitude = it.mLongitude,
                allowZero = true
            )
        }
        val teamLocation = teamLatLng?.let { TeamLocation(it.first, it.second) }

        // 经纬度异常时打印警告
        if (data != null && teamLatLng != null) {
            val lat = data.mLatitude
            val lng = data.mLongitude

            if (!lat.isFinite() || !lng.isFinite() || lat !in -90f..90f || lng !in -180f..180f) {
                LogUtils.w("SportLiveLocationReporter -> gps coords invalid, fallback 0,0 rawLat=$lat rawLng=$lng")
            }
        }

        // 有效定位时更新最近位置
        if (data?.hasValidGpsLocation() == true && teamLocation != null) {
            lastGpsLocation = teamLocation
        }

        // Without data this is an empty set, so distance stays null and is omitted.
        val itemTypes = data?.mItems?.map { it.mType }?.toSet().orEmpty()
        // 手环上报了距离项时才带上距离
        val distance = data
            ?.takeIf { itemTypes.contains(3) } // 手环定义的类型：3 -> 距离
            ?.mDistance
            ?.toDouble()
            ?.coerceAtLeast(0.0)
        // 获取团队同步参数
        val reportFields = SportLiveLogic.buildReportFields(
            SportLiveLogic.ReportFieldInput(
                hasValidGps = teamLocation != null,
                latitude = teamLocation?.latitude,
                longitude = teamLocation?.longitude,
                distanceMeters = distance,
                sportDetail = sportDetailJson,
                includeUserStatus = includeUserStatus,
                userStatus = userStatusCode
            )
        )
        params.putAll(reportFields)
        val latLngLog = data?.let { "${it.mLatitude},${it.mLongitude}" } ?: "none"
        val teamLatLngLog = teamLocation?.let { "${it.latitude},${it.longitude}" } ?: "omit"
        LogUtils.d("SportLiveLocationReporter -> report teamId=$teamId, rawLatLng=$latLngLog, latLng=$teamLatLngLog, distance=${params["distance"] ?: "omit"}, sportDetail=${sportDetailJson ?: "omit"}, userStatus=${params["userStatus"] ?: "omit"}")

        // 上报经纬度信息
        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/location/report")
        NetWorkUtils.printParam("$baseUrl/sport/team/location/report", params)
        val url = "$baseUrl/sport/team/location/report"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                        // Cleared on both outcomes so the next normal tick can report again.
                        reportInFlight = false
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.e("SportLiveLocationReporter -> report error: ${anError?.message}")
                        reportInFlight = false
                    }
                }
            )
    }

    private fun notifyTeamSportListeners(data: BleTeamSportData) {
        // runCatching keeps one failing listener from stopping the rest.
        teamSportListeners.forEach { listener ->
            runCatching { listener.onTeamSportDataChanged(data) }
        }
    }

    private fun notifySessionListeners() {
        sessionListeners.forEach { listener ->
            runCatching { listener.onSessionChanged() }
        }
    }

    private fun markLiveFinished(teamId: String) {
        // Posts live status 2 with the user as owner; the response is ignored and errors are only
        // logged.
        if (teamId.isEmpty()) return
        val identity = AppFeatureGate.userIdentity
        if (identity.isEmpty()) return
        val params = hashMapOf(
            "identity" to identity,
            "teamId" to teamId,
            "status" to "2",
            "ownerId" to identity
        )
        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/status/update")
        NetWorkUtils.printParam("$baseUrl/sport/team/status/update", params)
        val url = "$baseUrl/sport/team/status/update"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.e("SportLiveLocationReporter -> live status finish error: ${anError?.message}")
                    }
                }
            )
    }

    private fun markLiveOngoing(teamId: String) {
        // Called from setCurrentTeam for a new team to post live status 1; errors are only logged.
        if (teamId.isEmpty()) return
        val identity = AppFeatureGate.userIdentity
        if (identity.isEmpty()) return
        val params = hashMapOf(
            "identity" to identity,
            "teamId" to teamId,
            "status" to "1",
            "ownerId" to identity
        )
        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/status/update")
        NetWorkUtils.printParam("$baseUrl/sport/team/status/update", params)
        val url = "$baseUrl/sport/team/status/update"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.e("SportLiveLocationReporter -> live status ongoing error: ${anError?.message}")
                    }
                }
            )
    }

    /** 外部写入最新团队运动数据。 */
    fun addTeamSportListenerLatest(teamSportData: BleTeamSportData) {
        // Replaces the snapshot without notifying listeners; the next handleSportLiveData falls
        // back to this value.
        latestTeamSportData = teamSportData
    }

    /** 通知服务器团队运动已结束（sportStatus=2）。 */
    private fun finishLiveSport(teamId: String) {
        // finishingTeamId is set before the request, and a success leaves it set, so repeat calls
        // for that team are skipped until setCurrentTeam clears it.
        if (teamId.isEmpty() || finishingTeamId == teamId) return
        val identity = AppFeatureGate.userIdentity
        if (identity.isEmpty()) return
        finishingTeamId = teamId
        val params = hashMapOf(
            "identity" to identity,
            "teamId" to teamId,
            "sportStatus" to "2"
        )
        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/sportStatus/update")
        NetWorkUtils.printParam("$baseUrl/sport/team/sportStatus/update", params)
        val url = "$baseUrl/sport/team/sportStatus/update"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.e("SportLiveLocationReporter -> live status finish error: ${anError?.message}")
                        // 失败后允许再次提交
                        if (finishingTeamId == teamId) {
                            finishingTeamId = ""
                        }
                    }
                }
            )
    }

    fun resetSession() {
        // Pending start/stop flags, finishingTeamId, reportTeamId and lastGpsLocation survive the
        // reset. The session-change event fires only if a team was set.
        val hadSession = currentTeamId.isNotEmpty()
        currentTeamId = ""
        latestTeamSportData = null
        lastReportElapsedRealtime = 0L
        reportInFlight = false
        sportStateCode = null
        stateOverridden = false
        latestSportLiveData = null
        gpsEnabled = null
        paused = false
        awaitingReconnectRead = false
        pollingJob?.cancel()
        pollingJob = null
        unregisterBleCallback()
        clearKeepAliveNotification()
        if (hadSession) {
            notifySessionChanged()
        }
    }

    private fun notifySessionChanged() {
        runCatching {
            // The payload is a plain Any; receivers rely only on the tag.
            EventBus.getInstance().post(Any(), "sport_live_session_changed")
        }
    }

    private fun clearPendingFlags() {
        isStopPending = false
        startPending = false
    }

    /**
     * Codes 4 and 5 end the session through resumeTeamSession. Codes 1 and 2 mark a start pending,
     * and the given code is restored after markStartPending sets 1. Any other code is stored and
     * sent in a forced report, which returns early if no team is set.
     */
    fun applySportState(state: Int) {
        sportStateCode = state
        stateOverridden = true
        when (state) {
            4, 5 -> {
                resumeTeamSession()
                return
            }

            1, 2 -> {
                markStartPending()
                sportStateCode = state
            }
        }
        reportLocation(force = true)
    }

    private fun registerBleCallback() {
        if (callbackRegistered) return
        BleConnector.addHandleCallback(bleCallback)
        callbackRegistered = true
    }

    private fun unregisterBleCallback() {
        if (!callbackRegistered) return
        BleConnector.removeHandleCallback(bleCallback)
        callbackRegistered = false
    }

    private val bleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            onConnectionStateChanged(connected)
        }

        override fun onSportLiveCodeUpdate(sportLiveCode: BleSportLiveCode) {
            // The running check uses the incoming code, before applySportState may reset the
            // session.
            val isActive = SportLiveLogic.isRunningState(sportLiveCode.mState)
            applySportState(sportLiveCode.mState)
            if (isActive) {
                ensurePolling()
            } else {
                stopPollingIfNoSession()
            }
        }

        override fun onSportLiveDataUpdate(sportLiveData: BleSportLiveData) {
            val isActive = SportLiveLogic.isRunningState(sportLiveData.mState)
            // The new reading is stored first, so the forced report in applySportState carries it.
            if (isActive) {
                handleSportLiveData(sportLiveData)
            }
            applySportState(sportLiveData.mState)
            if (isActive) {
                ensurePolling()
                if (currentTeamId.isNotEmpty()) {
                    // This non-forced call passes the throttle only when the forced report in
                    // applySportState returned before recording its time.
                    reportLocation()
                }
            } else {
                stopPollingIfNoSession()
            }
        }
    }
}
