/*
 * Handles team-join invite links: when the app has not been launched yet, it stores the link,
 * starts the app's launcher and finishes, and launchPendingLink replays the link later with
 * EXTRA_FROM_APP set. Otherwise it reads a team id and optional share code from the intent, caches
 * the code, and checks that a suitable watch is bound and a user is logged in. It then posts a
 * join request. On success, or when the error text says the user is already a member, it opens
 * TeamDetailActivity; other failures show a toast and finish. If login is missing, the join
 * resumes from either the ALREADY_LOGIN bus event or onResume after the login screen, and the
 * shared waitingLogin and isJoining flags keep these paths from joining twice.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.Subscribe
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamJoinBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.valrevia.smable3.component.BleConnector

class TeamJoinActivity : BaseBindingActivity<ActivityTeamJoinBinding>() {

    companion object {
        private const val HOST_TEAM_JOIN = "team_join"
        private const val H5_SHARE_KEYWORD = "activeShare"
        private const val H5_MAP_SHARE_KEYWORD = "activeMap"
        private const val H5_SHARE_PATH = "/web/help/aurafit_activeShare.html"
        private const val PARAM_SHARE_CODE = "shareCode"
        private const val PARAM_TEAM_ID = "teamId"
        private const val EXTRA_FROM_APP = "team_join_from_app"

        /**
         * Process-wide flag set by markAppLaunched; while false, an incoming link not marked
         * EXTRA_FROM_APP is parked in pendingLink instead of being handled.
         */
        @Volatile
        private var appLaunched = false
        /**
         * Copy of the data and extras of the link that arrived before launch; it holds at most one
         * link, and a newer one overwrites it.
         */
        private var pendingLink: Intent? = null

        fun markAppLaunched() {
            appLaunched = true
        }

        /**
         * Consumes the parked link once, clearing it before starting, so a second call does
         * nothing. It rebuilds an explicit ACTION_VIEW intent from the saved data and extras.
         */
        fun launchPendingLink(activity: Activity) {
            val pending = pendingLink ?: return
            pendingLink = null
            val intent = Intent(activity, TeamJoinActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = pending.data
                pending.extras?.let { putExtras(it) }
                // This marker makes shouldStartAppFirst return false for the replayed link, even
                // if appLaunched is still false, so it cannot loop back into the redirect.
                putExtra(EXTRA_FROM_APP, true)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Stays empty until parseDeepLink finds an id; onResume, onLoginDone and performJoin all
     * refuse to act on an empty id.
     */
    private var teamId: String = ""
    /**
     * True while the login screen requested by checkAndJoin is pending.
     */
    private var waitingLogin = false
    /**
     * Set only by onPause during a login wait, so onResume can tell a return from the login screen
     * apart from the first resume.
     */
    private var pausedWhileWaitingLogin = false
    /**
     * Guards both network requests; each callback clears it before any other step.
     */
    private var isJoining = false
    private var redirectToApp = false
    /**
     * Records whether register ran, because redirected instances return before registering and
     * must not unregister.
     */
    private var eventBusRegistered = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityTeamJoinBinding {
        return ActivityTeamJoinBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The decision and the parked link are set before super.onCreate, so any hook the base
        // class runs during creation, such as onViewCreated, already sees redirectToApp.
        redirectToApp = shouldStartAppFirst(intent)
        if (redirectToApp) {
            pendingLink = Intent().apply {
                data = intent.data
                intent.extras?.let { putExtras(it) }
            }
        }

        super.onCreate(savedInstanceState)

        if (redirectToApp) {
            startAppThenFinish()
            return
        }

        // Bus registration happens only for instances that handle the link themselves.
        EventBus.getDefault().register(this)
        eventBusRegistered = true
    }

    override fun onViewCreated() {
        if (redirectToApp) return
        setStatusBar(R.color.statusBarColor_light)
        parseDeepLink(intent)
    }

    /**
     * A new link reaching a live instance replaces the intent and is parsed again; isJoining stops
     * a second join while one is in flight.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // Both flags are needed: resuming without a pause in between (for example, the first
        // resume after creation) must not treat the login as finished.
        if (waitingLogin && pausedWhileWaitingLogin) {
            // An empty id returns early with both flags still set.
            if (teamId.isEmpty()) return

            pausedWhileWaitingLogin = false
            // Returning from the login screen without an identity is treated as a cancelled login,
            // and the activity closes.
            if (AppFeatureGate.getUserIdentity().isNotEmpty()) {
                waitingLogin = false
                checkAndJoin()
            } else {
                waitingLogin = false
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (waitingLogin) {
            pausedWhileWaitingLogin = true
        }
    }

    override fun onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(tag = "ALREADY_LOGIN")
    fun onLoginDone(data: Any) {
        // Fires only during a login wait; because it clears waitingLogin, a later onResume does
        // not start a second join.
        if (!waitingLogin) return
        if (teamId.isEmpty()) return
        if (isFinishing || isDestroyed) return

        waitingLogin = false
        pausedWhileWaitingLogin = false
        checkAndJoin()
    }

    private fun parseDeepLink(intent: Intent) {
        // The team id extra wins over the URI, while for the share code the URI query wins over
        // the extra. For example, extra teamId=7 with URI teamId=9 gives 7.
        val id = intent.getStringExtra(PARAM_TEAM_ID).orEmpty()
        val data = intent.data
        var id2 = id
        if (id2.isEmpty()) {
            id2 = if (data != null) resolveTeamIdFromUri(data) else ""
        }
        var code = data?.getQueryParameter(PARAM_SHARE_CODE).orEmpty()
        if (code.isEmpty()) {
            code = intent.getStringExtra(PARAM_SHARE_CODE).orEmpty()
        }

        if (id2.isEmpty()) {
            showInvalidLink()
            return
        }

        teamId = id2
        if (code.isNotEmpty()) {
            // The share code is cached only when present, keyed by team id; a link without one
            // leaves any cached code as it is.
            SharedTeamCache.save(id2, code)
        }
        checkAndJoin()
    }

    private fun resolveTeamIdFromUri(uri: Uri): String {
        val id = uri.getQueryParameter(PARAM_TEAM_ID).orEmpty()
        if (id.isEmpty()) {
            return ""
        }

        val scheme = uri.scheme.orEmpty().lowercase()
        val host = uri.host.orEmpty()
        val path = uri.path.orEmpty()
        val isCustomJoin = host == HOST_TEAM_JOIN
        // Because && binds tighter than ||, the scheme check applies only to the two keywords. A
        // path containing the team_join host name or the full share path matches under any scheme,
        // so a path containing activeMap counts only over http or https.
        val isWebJoin = (scheme == "https" || scheme == "http") &&
            (
                path.contains(H5_SHARE_KEYWORD) ||
                    path.contains(H5_MAP_SHARE_KEYWORD)
                ) ||
            path.contains(HOST_TEAM_JOIN) ||
            path.contains(H5_SHARE_PATH)

        return if (isCustomJoin || isWebJoin) id else ""
    }

    private fun shouldStartAppFirst(intent: Intent): Boolean {
        // A link relaunched from inside the app is always handled directly.
        if (intent.getBooleanExtra(EXTRA_FROM_APP, false)) {
            return false
        }
        return !appLaunched
    }

    private fun startAppThenFinish() {
        // With NEW_TASK and CLEAR_TASK the launcher starts a fresh task. If the package has no
        // launch intent, the parked link is dropped, since nothing would replay it.
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(launch)
        } else {
            pendingLink = null
        }
        finish()
    }

    private fun showInvalidLink() {
        ToastUtils.showShort(R.string.team_sports_invite_link_invalid)
        finish()
    }

    private fun checkAndJoin() {
        // The watch check comes before the login check, so an unsupported device ends the flow
        // even for a logged-in user.
        if (!isEnergyWatchBound()) {
            ToastUtils.showShort(R.string.team_sports_need_bind_energy_watch)
            finish()
            return
        }

        if (AppFeatureGate.getUserIdentity().isEmpty()) {
            // The activity stays open and waits for either the bus event or onResume to continue.
            waitingLogin = true
            ToastUtils.showShort(R.string.team_sports_not_logged_in)
            AppFeatureGate.requestLogin(this)
            return
        }

        waitingLogin = false
        performJoin()
    }

    private fun isEnergyWatchBound(): Boolean {
        if (!BleConnector.isBound()) {
            return false
        }
        if (DeviceCapabilities.isM5sLe()) {
            return false
        }
        return !DeviceCapabilities.isRn01OrRn06()
    }

    private fun performJoin() {
        if (isJoining) return
        if (teamId.isEmpty()) return
        isJoining = true

        // Identity and team id are sent as form body parameters.
        val params = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId
        )
        val callback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(team: TeamSportItem?) {
                // isJoining is cleared before the finishing check, so the guard is released even
                // when the result is ignored.
                isJoining = false
                if (isFinishing || isDestroyed) return
                if (team != null) {
                    onJoinSuccess(team)
                } else {
                    onJoinFailed()
                }
            }

            override fun handleError(error: String) {
                isJoining = false
                if (isFinishing || isDestroyed) return
                // An already-member error is treated as a partial success: isJoining is already
                // cleared here, so fetchDetailAndEnter passes its own guard.
                if (isAlreadyMemberError(error)) {
                    ToastUtils.showShort(R.string.team_sports_already_member)
                    fetchDetailAndEnter()
                } else {
                    ToastUtils.showShort(R.string.team_sports_join_failed)
                    finish()
                }
            }
        }
        val dialog = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/join")
        NetWorkUtils.printParam(baseUrl + "/sport/team/join", params)
        val url = baseUrl + "/sport/team/join"
        // Checks the raw response (a missing one becomes code -1000) and closes the loading popup
        val responseCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(response: Response<TeamSportItem>?) {
                LogUtils.d("responseData$response")
                val checked = response ?: Response<TeamSportItem>().apply { code = -1000 }
                NetWorkUtils.responseWhenCheck(this@TeamJoinActivity, checked, callback)
                dialog?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, callback, dialog)
            }
        }
        // getParameterized builds the runtime type Response<TeamSportItem> for Gson parsing; the
        // cast is unchecked because the type is assembled by reflection.
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java)
            as TypeToken<Response<TeamSportItem>>
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                typeToken,
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        // Prefer the server's code from the error body, else the HTTP error code
                        val code = anError?.getErrorAsObject(Response::class.java)?.code ?: anError?.errorCode
                        // If anError is null, code is null and the literal text "null" is passed
                        // on.
                        responseCallback.handleError(code.toString())
                    }
                }
            )
    }

    private fun fetchDetailAndEnter() {
        // Any failure still leads to the detail screen. A missing team or an error becomes
        // TeamDetailData(teamId, "", 0, 0), so the user lands on the team they already belong to.
        if (isJoining) return
        isJoining = true

        val params = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId
        )
        val callback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(team: TeamSportItem?) {
                isJoining = false
                if (isFinishing || isDestroyed) return
                val detail = team?.toTeamDetail()
                    ?: TeamDetailData(teamId, "", 0, 0)
                navigateToTeamDetail(detail)
            }

            override fun handleError(error: String) {
                isJoining = false
                if (isFinishing || isDestroyed) return
                navigateToTeamDetail(TeamDetailData(teamId, "", 0, 0))
            }
        }
        val dialog = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/detail")
        NetWorkUtils.printParam(baseUrl + "/sport/team/detail", params)
        val url = baseUrl + "/sport/team/detail"
        // Checks the raw response (a missing one becomes code -1000) and closes the loading popup
        val responseCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(response: Response<TeamSportItem>?) {
                LogUtils.d("responseData$response")
                val checked = response ?: Response<TeamSportItem>().apply { code = -1000 }
                NetWorkUtils.responseWhenCheck(this@TeamJoinActivity, checked, callback)
                dialog?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, callback, dialog)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java)
            as TypeToken<Response<TeamSportItem>>
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                typeToken,
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        // Prefer the server's code from the error body, else the HTTP error code
                        val code = anError?.getErrorAsObject(Response::class.java)?.code ?: anError?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                }
            )
    }

    private fun isAlreadyMemberError(error: String): Boolean {
        // Matching is a case-insensitive substring test, so any error text containing "already"
        // counts, as does either of the two Chinese phrases.
        return error.contains("already", ignoreCase = true) ||
            error.contains("已加入", ignoreCase = true) ||
            error.contains("已在", ignoreCase = true) ||
            error.contains("already in", ignoreCase = true) ||
            error.contains("already member", ignoreCase = true)
    }

    private fun onJoinSuccess(team: TeamSportItem) {
        ToastUtils.showShort(R.string.team_sports_join_success)
        navigateToTeamDetail(team.toTeamDetail())
    }

    private fun onJoinFailed() {
        ToastUtils.showShort(R.string.team_sports_join_failed)
        finish()
    }

    private fun navigateToTeamDetail(data: TeamDetailData) {
        val intent = Intent(this, TeamDetailActivity::class.java).apply {
            // The detail screen reads the team under the "mArg3" key. CLEAR_TOP with SINGLE_TOP
            // reuses an existing TeamDetailActivity in the task instead of stacking a new one, and
            // this activity finishes right after.
            putExtra("mArg3", data)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        finish()
    }
}
