/*
 * Collects a user's position during a team sport and posts it to the server's team location report
 * endpoint. Positions come from one of two sources. When BLE is available, the watch is polled
 * each second by locationJob, and its data arrives through bleCallback. When BLE is unavailable, a
 * phone location client feeds onLocationUpdate, which builds BleTeamSportData itself and adds up
 * the distance. Both paths store latestSportData, cache a TeamLocation with a heading, notify data
 * listeners and call reportLatestLocation, which allows at most one normal report per 8 seconds.
 * joinTeam must set teamId before startTracking does anything, and endTeam or onTeamRemoved tear
 * everything down through resetState.
 */
package com.telnevio.smartv3.ui.me.team_sports.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.app.Activity
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.CoordinateTransform
import com.android.mltcode.paycertificationapi.CustomLocationListener
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.PhoneLocationClientFactory
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.RoundingUtil
import com.android.mltcode.paycertificationapi.TeamLocation
import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.SphericalUtil
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ForegroundNotifier
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTeamSportData
import com.valrevia.smable3.entity.BleTeamSportState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A singleton, so every field below is process-wide state shared by the BLE callback, the
 * coroutine loops and the request listeners; only the pre-check in reportLatestLocation is
 * synchronized.
 */
object TeamLocationReporter {
    /**
     * Both loops run in the owner's lifecycleScope, so they stop when that lifecycle is destroyed;
     * usePhoneLocation picks the 8 second loop or the 1 second loop.
     */
    fun start(owner: LifecycleOwner, usePhoneLocation: Boolean) {
        // The phone-location loop polls faster and keeps the phone location running
        if (!usePhoneLocation) {
            owner.lifecycleScope.launch {
                pollLatestLocation(this)
            }
        } else {
            owner.lifecycleScope.launch {
                pollSessionState(this)
            }
        }
    }

    /**
     * The delay comes before the call, so the first reportLatest runs 8 seconds after start;
     * isActive is checked between iterations, and delay also exits on cancellation.
     */
    private suspend fun pollLatestLocation(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(8000L)
            reportLatest()
        }
    }

    private fun reportLatest(force: Boolean = false) {
    }

    private fun dispatchLocation(location: CustomLocation) {
    }

    private fun dispatchTeamDataRequest() {
    }
    
    private fun isSessionActive(): Boolean {
        return false
    }

    /**
     * Set to true in reportLatestLocation's synchronized block and cleared by its request listener
     * or by resetState; while it is true, non-forced reports are dropped.
     */
    private var reportInFlight = false
    /**
     * Id of the team whose leave request is outstanding, or empty when none is; leaveTeam uses it
     * to skip a second request for the same team.
     */
    private var leavingTeamId: String = ""

    private class SimLocationListener : CustomLocationListener {
        override fun onLocation(location: CustomLocation) {
            dispatchLocation(location)
        }

        override fun onError(message: String) {
            LogUtils.w("TeamLocationReporter -> phone sim location error: $message")
        }
    }

    /**
     * On error, a code parsed from the error body as a Response is preferred over the library's
     * errorCode; if e is null, both are null and the string "null" is passed on.
     */
    private class LeaveTeamRequestListener(private val callback: ResultCallback<Response<Any>>) : ParsedRequestListener<Response<Any>> {
        override fun onResponse(response: Response<Any>) {
            callback.handleResponse(response)
        }

        override fun onError(e: ANError?) {
            LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
            val errorResponse = e?.getErrorAsObject(Response::class.java)
            val code = if (errorResponse != null) errorResponse.code else e?.errorCode
            callback.handleError(code.toString())
        }
    }

    /**
     * A null response is replaced by a Response whose code is -1000, so responseWhenCheck receives
     * an object; the loading popup is dismissed after the check.
     */
    private class LeaveTeamResultCallback(
        private val activity: Activity?,
        private val callback: ResultCallback<Response<Any>>?,
        private val prefix: LoadingPopup?
    ) : ResultCallback<Response<Any>> {

        override fun handleResponse(response: Response<Any>?) {
            LogUtils.d("responseData" + response)
            val data = response ?: Response<Any>().also { it.code = -1000 }
            NetWorkUtils.responseWhenCheck(activity, data, callback)
            prefix?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, callback, prefix)
        }
    }

    /**
     * Clears leavingTeamId only while it still names this team, so a later leave started for
     * another team is not cleared.
     */
    private class LeaveTeamErrorCallback(private val teamId: String) : ResultCallback<Any?> {
        override fun handleResponse(responseData: Any?) {
            // No-op
        }

        override fun handleError(errorMsg: String) {
            if (leavingTeamId == teamId) {
                leavingTeamId = ""
            }
        }
    }

    /**
     * Same error handling as LeaveTeamRequestListener: the body's code wins over errorCode.
     */
    private class ReportLatestRequestListener(private val callback: ResultCallback<Response<Any>>) : ParsedRequestListener<Response<Any>> {
        override fun onResponse(response: Response<Any>) {
            callback.handleResponse(response)
        }

        override fun onError(e: ANError?) {
            LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
            val errorResponse = e?.getErrorAsObject(Response::class.java)
            val errorCode = if (errorResponse != null) errorResponse.code else e?.errorCode
            callback.handleError(errorCode.toString())
        }
    }

    /**
     * Either outcome clears reportInFlight, so the next normal report can be sent.
     */
    private class ReportLatestCallback : ResultCallback<Any?> {
        override fun handleResponse(response: Any?) {
            reportInFlight = false
        }

        override fun handleError(errorMsg: String) {
            reportInFlight = false
        }
    }

    /**
     * Same null handling as LeaveTeamResultCallback: a missing response becomes code -1000 before
     * the check.
     */
    private class ReportLatestResultCallback(
        private val activity: Activity?,
        private val callback: ResultCallback<Response<Any>>?,
        private val prefix: LoadingPopup?
    ) : ResultCallback<Response<Any>> {

        override fun handleResponse(response: Response<Any>?) {
            LogUtils.d("responseData" + response)
            val data = response ?: Response<Any>().also { it.code = -1000 }
            NetWorkUtils.responseWhenCheck(activity, data, callback)
            prefix?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, callback, prefix)
        }
    }

    /**
     * Each iteration asks for team data while isSessionActive is false, waits one second, then
     * calls reportLatest.
     */
    private suspend fun pollSessionState(scope: CoroutineScope) {
        while (scope.isActive) {
            if (!isSessionActive()) {
                dispatchTeamDataRequest()
            }
            delay(1000L)
            reportLatest()
        }
    }

    private const val DEBUG_ENABLED = false

    /**
     * cacheLocation keeps the previous heading unless the new point is at least 3 m from the last
     * cached one, so small moves do not recompute it.
     */
    private const val MIN_HEADING_DISTANCE_M = 3.0

    /**
     * Phone steps shorter than 1 m are not added to totalDistance.
     */
    private const val MIN_STEP_METERS = 1.0

    /** 最小上报间隔（毫秒） */
    private const val MIN_REPORT_INTERVAL_MS = 8000L

    /**
     * Period of both locationJob loops in startTracking.
     */
    private const val POLL_INTERVAL_MS = 1_000L

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; only locationJob is
     * cancelled here, never the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * startTracking launches a new loop only when this one is null or inactive, so one loop runs
     * at a time.
     */
    private var locationJob: Job? = null

    /**
     * CopyOnWriteArrayList allows listeners to be added or removed while notifyDataListeners
     * iterates its snapshot.
     */
    private val dataListeners = CopyOnWriteArrayList<SportDataListener>()

    /** 状态变更监听 */
    private val stateListeners = CopyOnWriteArrayList<StateListener>()

    /**
     * True while bleCallback is registered with BleConnector; it guards against registering or
     * removing the callback twice.
     */
    private var keepAliveRegistered = false

    /**
     * Non-null while a phone client exists; startPhoneLocation reuses it rather than creating a
     * second one.
     */
    private var phoneLocationHandle: PhoneLocationClient? = null

    /**
     * Notified by endTeam after the team has been torn down.
     */
    fun interface StateListener {
        fun onStateChanged()
    }

    /** 运动参与状态（上报给服务端的 userStatus） */
    @Volatile
    private var teamState: Int? = null

    private var sessionActive: Boolean = false

    /** 已结束的队伍 id */
    private var endedTeamId: String = ""

    /** 上一次上报的时间（elapsedRealtime） */
    private var lastReportTime = 0L

    /**
     * Running metres for the phone path; startPhoneLocation seeds it from the watch's last
     * distance, so the total continues rather than restarting at zero.
     */
    private var totalDistance = 0.0

    /**
     * Last data from the watch or the phone; reportLatestLocation returns early while it is null.
     */
    var latestSportData: BleTeamSportData? = null
        private set

    /** 缓存最后一次定位。 */
    @Volatile
    private var cachedLocation: TeamLocation? = null

    /**
     * While true, watch data is ignored by updateTeamSportData and bleCallback, and
     * onLocationUpdate accepts phone fixes.
     */
    private var simulatingPhoneLocation = false

    /**
     * False until the first phone fix after start, so the distance from an older cached location
     * is not added on that first fix.
     */
    private var phoneFixReceived = false

    /**
     * Set by markPendingStart; it stops startTracking from overwriting teamState with 1 and makes
     * sendTeamSportState send status 5.
     */
    @Volatile
    private var pendingStart = false

    /**
     * Set by suspendTracking; while it is set, sendTeamSportState sends status 4.
     */
    @Volatile
    private var suspended = false

    /**
     * Set when the BLE session drops, so that the next available session triggers exactly one
     * state read.
     */
    private var pendingRefresh = false

    /**
     * Empty means no team; most methods return early in that case.
     */
    private var teamId: String = ""

    // ─── Public API ──────────────────────────────────────────────────────────────

    /** 获取最后一次缓存的定位（从内存或 SharedPreference 恢复）。 */
    fun getCachedLocation(): TeamLocation? {
        // An in-memory value is returned only if it is valid; otherwise the JSON saved under the
        // class name is parsed, and an invalid or missing result is stored as null.
        cachedLocation?.let { if (it.isValid) return it }
        val loc = Gson().fromJson(
            MyPreference.getDefault().getString(TeamLocation::class.java.name),
            TeamLocation::class.java
        )
        val result = if (loc != null && loc.isValid) loc else null
        cachedLocation = result
        return result
    }

    fun hasTeam(): Boolean = teamId.isNotEmpty()

    /** 绑定队伍并启动跟踪。 */
    fun joinTeam(teamId: String) {
        if (teamId.isEmpty()) return
        // teamState is cleared only when switching to a different team, so rejoining the same team
        // keeps its last status.
        val isSameTeam = this.teamId == teamId
        if (!isSameTeam) {
            this.teamState = null
        }
        this.leavingTeamId = ""
        this.endedTeamId = ""
        this.teamId = teamId
        // 恢复缓存的最后定位
        if (cachedLocation == null) {
            val loc = Gson().fromJson(
                MyPreference.getDefault().getString(TeamLocation::class.java.name),
                TeamLocation::class.java
            )
            cachedLocation = if (loc != null && loc.isValid) loc else null
        }
        startTracking()
    }

    /** 蓝牙连接/断开变化：无队伍时不做事；有队伍时按策略停启跟踪。 */
    fun restartTracking() {
        // startTracking checks BLE availability again, so this switches between watch polling and
        // the phone location client.
        startTracking()
    }

    /** 队伍被移除时调用：停止上报并重置状态。 */
    fun onTeamRemoved(teamId: String) {
        if (teamId.isEmpty()) return
        // Removal events for a team other than the current one are ignored, so a stale event
        // cannot reset a newer team.
        if (teamId != this.teamId) return
        resetState()
    }

    fun endTeam() {
        val currentTeamId = teamId
        if (currentTeamId.isEmpty()) return

        // teamState becomes 4 before the forced report, so the final report carries userStatus 4
        // when BLE is available (6 otherwise). The report must come before resetState, because
        // resetState empties teamId and latestSportData, which reportLatestLocation needs. The
        // request body is built from a snapshot, so resetting afterwards does not change it.
        teamState = 4
        endedTeamId = currentTeamId
        clearPendingStart()

        // 结束前先上报最终位置，再重置
        reportLatestLocation(force = true)

        resetState()
        // Uses the saved id, because resetState has already emptied teamId.
        leaveTeam(currentTeamId)
        TeamLocationTracker.clearTeam(currentTeamId)
        notifyStateListeners()
    }

    /** 判断该 teamId 是否已被标记为结束 */
    fun isEndedTeam(teamId: String?): Boolean =
        !teamId.isNullOrEmpty() && teamId == endedTeamId

    fun addDataListener(listener: SportDataListener) {
        // Adding the same listener twice has no effect.
        if (listener !in dataListeners) dataListeners.add(listener)
    }

    fun removeDataListener(listener: SportDataListener) {
        dataListeners.remove(listener)
    }

    /** 手表回传的运动数据（手机定位模拟中时忽略）。 */
    fun updateTeamSportData(teamSportData: BleTeamSportData) {
        // Unlike bleCallback, this stores and caches the data but neither notifies listeners nor
        // reports.
        if (simulatingPhoneLocation) return
        latestSportData = teamSportData
        cacheLocation(teamSportData)
    }

    /**
     * 进入待开始状态（userStatus=0）。
     */
    fun markPendingStart() {
        // teamState 0 is sent as userStatus 0 while BLE is available.
        pendingStart = true
        suspended = false
        teamState = 0
    }

    /**
     * 启动跟踪；尚未设置状态时 userStatus 置为 1。
     */
    fun startTracking() {
        // Needs both a team and a user identity; without either, nothing starts.
        if (teamId.isEmpty()) return
        if (AppFeatureGate.userIdentity.isEmpty()) return

        // Defaults to 1 only when no state is set and no start is pending, so the pending value 0
        // and any state received earlier survive.
        if (teamState == null && !pendingStart) {
            teamState = 1
        }

        // 启动保活任务（确保通知在线）
        startKeepAlive()
        // In the phone branch, the loop only waits. It keeps locationJob active, so repeated calls
        // return at 366. When BLE comes back, 375 cancels it, because simulatingPhoneLocation is
        // still true, and the polling loop can launch. registerCallback runs in both branches, so
        // session and state events from the watch still arrive.
        if (isBleUnavailable()) {
            // BLE 不可用：降级为手机 GPS
            startPhoneLocation()
            registerCallback()

            if (locationJob?.isActive == true) return
            locationJob = scope.launch {
                while (true) {
                    // 上报由 onLocationUpdate 触发
                    delay(POLL_INTERVAL_MS)
                }
            }
            return
        }
        // stopPhoneLocation then clears simulatingPhoneLocation, so watch data is accepted again.
        if (simulatingPhoneLocation) locationJob?.cancel()
        stopPhoneLocation()
        registerCallback()
        if (locationJob?.isActive == true) return

        // Each request's reply arrives through bleCallback.onTeamSportDataUpdate;
        // requestTeamSportData skips sending while BLE is unavailable.
        locationJob = scope.launch {
            while (true) {
                requestTeamSportData()
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    fun isBleUnavailable(): Boolean = !BleConnector.isAvailable()

    /**
     * Failures are logged rather than thrown.
     */
    fun clearKeepAlive() {
        // 清除通知
        runCatching { ForegroundNotifier.getInstance().updateNotification(0, 0) }
            .onFailure { LogUtils.w("TeamLocationReporter -> clear keepAlive notify failed: ${it.message}") }
    }

    fun setSessionActive(value: Boolean) {
        this.sessionActive = value
    }

    fun stopPhoneLocation() {
        // The flag is cleared first so that late fixes are dropped by onLocationUpdate;
        // runCatching ensures the handle is nulled even if stop throws.
        simulatingPhoneLocation = false
        runCatching { phoneLocationHandle?.stop() }
        phoneLocationHandle = null
    }

    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    /** 添加状态变更监听。 */
    fun addStateListener(listener: StateListener) {
        if (listener !in stateListeners) stateListeners.add(listener)
    }

    fun clearEndedFlag(teamId: String?) {
        // Clears the flag only when the id matches the ended team.
        if (teamId.isNullOrEmpty() || teamId != endedTeamId) return
        LogUtils.d("TeamLocationReporter -> clearEndedFlag teamId=$teamId")
        endedTeamId = ""
    }

    /**
     * Kotlin's % keeps the sign of the dividend, so negative results are shifted up: -90 gives
     * 270, and 450 gives 90.
     */
    fun normalizeHeading(value: Float): Float {
        var heading = value % 360f
        if (heading < 0f) {
            heading += 360f
        }
        return heading
    }

    fun suspendTracking() {
        // Acts only from the pending or suspended state, then moves to suspended with teamState 1.
        if (!pendingStart && !suspended) return
        suspended = true
        pendingStart = false
        teamState = 1
    }

    fun clearPendingStart() {
        pendingStart = false
        suspended = false
    }

    fun isValidLatLng(
        latitude: Float,
        longitude: Float
    ): Boolean {
        // (0, 0) is treated as no fix; both range checks include their bounds.
        if (latitude == 0f && longitude == 0f) return false
        return latitude in -90f..90f && longitude in -180f..180f
    }

    fun startPhoneLocation() {
        // An existing client only re-enables the flag; distance and first-fix state are kept.
        if (phoneLocationHandle != null) {
            simulatingPhoneLocation = true
            return
        }
        simulatingPhoneLocation = true
        // A negative or missing watch distance starts at 0; with a watch distance of 1200, phone
        // steps are added on top of 1200.
        totalDistance = latestSportData?.mDistance?.toDouble()?.coerceAtLeast(0.0) ?: 0.0
        phoneFixReceived = false

        LogUtils.d("TeamLocationReporter -> phone location sim started, teamId=$teamId")
        // create may return null; the handle then stays null, and the next call tries again.
        phoneLocationHandle = PhoneLocationClientFactory.create(
            object : PhoneLocationClient.LocationListener {
                override fun onLocationChanged(location: CustomLocation) {
                    if (DEBUG_ENABLED) {
                        LogUtils.d(
                            "TeamLocationReporter -> phone location raw: lat=${location.latitude}, lng=${location.longitude}, " +
                                "speed=${location.speed}, coordType=${location.coordType}"
                        )
                    }
                    onLocationUpdate(location)
                }
            }
        ).also { it?.showHint(R.string.abh_show_map_and_phone_get_location_desc, false) }
    }

    fun onLocationUpdate(location: CustomLocation) {
        val teamId = this.teamId
        if (teamId.isEmpty()) return
        // Fixes that arrive after stopPhoneLocation are dropped here.
        if (!simulatingPhoneLocation) return

        var latitude = location.latitude
        var longitude = location.longitude
        // Points with coordType 1 are converted before validation, so every later step works on
        // the converted values.
        if (location.coordType == 1) {
            val result = CoordinateTransform.convert(latitude, longitude)
            latitude = result.first
            longitude = result.second
        }
        val floatLatitude = latitude.toFloat()
        val floatLongitude = longitude.toFloat()
        if (!isValidLatLng(floatLatitude, floatLongitude)) return

        val lastLocation = cachedLocation
        val hasPhoneFix = phoneFixReceived
        phoneFixReceived = true
        // Distance is added only from the second fix on, and only when the cached point is valid.
        if (hasPhoneFix && lastLocation != null && lastLocation.isValid) {
            val stepDistance = SphericalUtil.computeDistanceBetween(
                LatLng(lastLocation.latitude, lastLocation.longitude),
                LatLng(latitude, longitude)
            )
            if (stepDistance >= MIN_STEP_METERS) {
                totalDistance += stepDistance
            }
        }
        // Speeds of 0.5 or less give 0; at speed 2.5 the value is 1000 / 2.5 = 400.
        val intervalTime = if (location.speed > 0.5f) {
            RoundingUtil.roundToInt(1000.0 / location.speed).coerceAtLeast(0)
        } else {
            0
        }
        // The constructor takes longitude before latitude.
        val teamSportData = BleTeamSportData(
            RoundingUtil.roundToInt(totalDistance).coerceAtLeast(0),
            intervalTime,
            0,
            floatLongitude,
            floatLatitude
        )
        // From here on, this follows the same steps as bleCallback's data path.
        latestSportData = teamSportData
        cacheLocation(teamSportData)

        notifyDataListeners(teamSportData)
        reportLatestLocation()
    }

    fun registerCallback() {
        if (keepAliveRegistered) return
        BleConnector.addHandleCallback(bleCallback)
        keepAliveRegistered = true
    }

    fun unregisterCallback() {
        if (!keepAliveRegistered) return
        BleConnector.removeHandleCallback(bleCallback)
        keepAliveRegistered = false
    }

    /**
     * Watch data is ignored during phone simulation, so the two sources are not mixed; a state
     * update goes to applyTeamState.
     */
    private val bleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(sessionIsAvailable: Boolean) {
            onSessionStateChanged(sessionIsAvailable)
        }

        override fun onTeamSportDataUpdate(teamSportData: BleTeamSportData) {
            if (simulatingPhoneLocation) return
            this@TeamLocationReporter.latestSportData = teamSportData
            cacheLocation(teamSportData)
            notifyDataListeners(teamSportData)
            reportLatestLocation()
        }

        override fun onTeamSportStateUpdate(teamSportState: BleTeamSportState) {
            applyTeamState(teamSportState.mState)
        }
    }

    fun cacheLocation(data: BleTeamSportData) {
        // Invalid points are neither cached nor persisted, and the previous location stays.
        if (!isValidLatLng(data.mLatitude, data.mLongitude)) return
        val latitude = data.mLatitude.toDouble()
        val longitude = data.mLongitude.toDouble()
        val lastLocation = cachedLocation
        // With no previous location the heading is 0. With a move of 2 m the old heading is kept.
        // At 3 m or more, computeHeading's value, which lies between -180 and 180, is normalized
        // into the range 0 to 360.
        var nextHeading = lastLocation?.heading ?: 0f
        if (lastLocation != null && lastLocation.isValid) {
            val movedDistance = SphericalUtil.computeDistanceBetween(
                LatLng(lastLocation.latitude, lastLocation.longitude),
                LatLng(latitude, longitude)
            )
            if (movedDistance >= MIN_HEADING_DISTANCE_M) {
                nextHeading = normalizeHeading(
                    SphericalUtil.computeHeading(
                        LatLng(lastLocation.latitude, lastLocation.longitude),
                        LatLng(latitude, longitude)
                    ).toFloat()
                )
            }
        }
        val location = TeamLocation(
            latitude, longitude, nextHeading, System.currentTimeMillis()
        )
        cachedLocation = location
        // Persisted on every call, so getCachedLocation and joinTeam can restore it.
        MyPreference.getDefault().put(TeamLocation::class.java.name, Gson().toJson(location))
        val teamId = this.teamId
        if (teamId.isNotEmpty()) {
            TeamLocationTracker.addPoint(teamId, latitude, longitude)
        }
    }

    /**
     * Sets the foreground notification text; failures are logged rather than thrown.
     */
    fun startKeepAlive() {
        runCatching {
            val content = Utils.getApp().getString(R.string.team_sports_foreground_running)
            ForegroundNotifier.getInstance().setContent(content)
        }.onFailure {
            LogUtils.w("TeamLocationReporter -> keepAlive failed: ${it.message}")
        }
    }

    /**
     * synchronized is inline, so each return inside it exits the whole method. A forced report
     * skips only the in-flight and interval checks; it still needs data, a team, an identity and a
     * valid point. For example, with the last send at 10000 ms, a call at 15000 ms is dropped
     * (5000 < 8000), and one at 18000 ms is sent. lastReportTime also moves on forced sends.
     */
    fun reportLatestLocation(force: Boolean = false) {
        // 先在同步块内做前置检查（防抖/防重复），并保存本次上报的快照
        val (cachedSportData, currentTeamId, currentState) = synchronized(this) {
            val now = SystemClock.elapsedRealtime()
            val sportData = latestSportData ?: return
            val currentTeamId = teamId
            if (currentTeamId.isEmpty()) return
            if (reportInFlight && !force) return
            if (AppFeatureGate.userIdentity.isEmpty()) return
            // 最小上报间隔防抖：force 强制上报时跳过，普通上报需间隔 >= MIN_REPORT_INTERVAL_MS
            if (!force && now - lastReportTime < MIN_REPORT_INTERVAL_MS) return
            if (!isValidLatLng(sportData.mLatitude, sportData.mLongitude)) return
            reportInFlight = true
            lastReportTime = now
            // BLE 不可用时 userStatus 固定为 6
            val currentState: Int? = if (BleConnector.isAvailable()) {
                teamState
            } else {
                6
            }
            Triple(sportData, currentTeamId, currentState)
        }

        val latitude = cachedSportData.mLatitude.toDouble()
        val longitude = cachedSportData.mLongitude.toDouble()
        val body = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "teamId" to currentTeamId,
            "lng" to longitude.toString(),
            "lat" to latitude.toString(),
            "distance" to cachedSportData.mDistance.toDouble().coerceAtLeast(0.0).toString()
        )
        // A null state leaves userStatus out of the body.
        currentState?.let { body["userStatus"] = it.toString() }

        LogUtils.d(
            "TeamLocationReporter -> report WGS84 lat=$latitude, " +
                "lng=$longitude, distance=${cachedSportData.mDistance}, " +
                "userStatus=${currentState}, sim=$simulatingPhoneLocation"
        )

        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/location/report")
        NetWorkUtils.printParam(baseUrl + "/sport/team/location/report", body)
        val url = baseUrl + "/sport/team/location/report"
        @Suppress("UNCHECKED_CAST")
        val responseType =
            TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(responseType, object : ParsedRequestListener<Response<Any>> {
                override fun onResponse(response: Response<Any>?) {
                    // reportInFlight is cleared only here and in onError (or by resetState), so at
                    // most one normal report is pending at a time.
                    reportInFlight = false
                }

                override fun onError(anError: ANError?) {
                    reportInFlight = false
                }
            })
    }

    fun notifyStateListeners() {
        // Iterates a snapshot, and runCatching keeps one listener's exception from stopping the
        // others.
        for (l in stateListeners.toList()) {
            runCatching { l.onStateChanged() }
        }
    }

    fun applyTeamState(state: Int) {
        // State 4 ends the team, which resets everything; any other state is reported at once
        // through a forced report that bypasses the 8 second window.
        teamState = state
        // 4：结束队伍
        if (state == 4) {
            endTeam()
            return
        }

        reportLatestLocation(force = true)
    }

    fun sendTeamSportState(state: Int, force: Boolean = false) {
        // Status is 4 while suspended and 5 while a start is pending. With neither, a non-forced
        // call returns without sending or clearing anything, and a forced call sends 4. The flags
        // are cleared before the BLE check, so they are cleared even when nothing is sent.
        var status = 4
        if (!suspended) {
            if (pendingStart) {
                status = 5
            } else if (!force) {
                return
            }
        }
        clearPendingStart()
        if (!BleConnector.isAvailable()) return
        BleConnector.sendObject(
            BleKey.TEAM_SPORT_STATE,
            BleKeyFlag.UPDATE,
            BleTeamSportState(state, status)
        )
    }

    fun onSessionStateChanged(available: Boolean) {
        // A drop sets pendingRefresh, and only the first available event after it triggers the
        // read, so repeated available events send nothing.
        if (this.teamId.isEmpty()) return
        if (!available) {
            pendingRefresh = true
            return
        }
        if (!pendingRefresh) return
        pendingRefresh = false
        readStateAfterReconnect()
    }

    /**
     * The reply arrives through bleCallback.onTeamSportStateUpdate and then goes to
     * applyTeamState.
     */
    fun readStateAfterReconnect() {
        if (!BleConnector.isAvailable()) return
        val teamId = this.teamId
        if (teamId.isEmpty()) return
        LogUtils.d("TeamLocationReporter -> read team sport state after reconnect, teamId=$teamId")
        BleConnector.sendData(BleKey.TEAM_SPORT_STATE, BleKeyFlag.READ)
    }

    fun requestTeamSportData() {
        if (!BleConnector.isAvailable()) return
        BleConnector.sendData(BleKey.TEAM_SPORT_DATA, BleKeyFlag.READ)
    }

    fun notifyDataListeners(data: BleTeamSportData) {
        // Snapshot iteration with exceptions swallowed, as in notifyStateListeners.
        for (l in dataListeners.toList()) {
            runCatching { l.onTeamSportData(data) }
        }
    }

    /**
     * endedTeamId, leavingTeamId, cachedLocation, pendingStart, suspended and the listeners are
     * left as they are, so isEndedTeam and the cached point still work after endTeam.
     */
    fun resetState() {
        teamId = ""
        latestSportData = null
        lastReportTime = 0L
        reportInFlight = false
        teamState = null
        sessionActive = false
        pendingRefresh = false
        locationJob?.cancel()
        locationJob = null
        stopPhoneLocation()
        unregisterCallback()
        clearKeepAlive()
    }

    fun leaveTeam(teamId: String) {
        // A second call for a team already being left is skipped; the id is cleared on response or
        // error only while it still names this team.
        if (teamId.isEmpty()) return
        if (leavingTeamId == teamId) return // 已在离开中，不重复请求
        if (AppFeatureGate.userIdentity.isEmpty()) return
        leavingTeamId = teamId

        val body = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "teamId" to teamId
        )
        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/leave")
        NetWorkUtils.printParam(baseUrl + "/sport/team/leave", body)
        val url = baseUrl + "/sport/team/leave"
        @Suppress("UNCHECKED_CAST")
        val responseType =
            TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(responseType, object : ParsedRequestListener<Response<Any>> {
                override fun onResponse(response: Response<Any>?) {
                    if (leavingTeamId == teamId) leavingTeamId = ""
                }

                override fun onError(anError: ANError?) {
                    if (leavingTeamId == teamId) leavingTeamId = ""
                }
            })
    }

    // ─── Listener ────────────────────────────────────────────────────────────────

    fun interface SportDataListener {
        /**
         * Called from notifyDataListeners for both watch and phone data; exceptions thrown here
         * are swallowed.
         */
        fun onTeamSportData(data: BleTeamSportData)
    }
}
