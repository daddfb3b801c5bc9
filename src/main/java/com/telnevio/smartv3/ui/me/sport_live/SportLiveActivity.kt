/*
 * Shows the user's current team sport live session and lets them create, share, cancel or end it.
 * On resume, after a successful create result and on a session-changed bus event with nothing
 * shown, fetchLivePreview asks the server for the first team. The reply either binds the created
 * state, after merging in a locally cached share code, or clears the cache, the watch team and the
 * screen back to the empty state. currentLive holds the shown item and serverStatus the raw server
 * status, and the secondary button picks between the end and cancel dialogs from serverStatus.
 * Cancelling posts a dissolve request, and only on success does it tear down the local session,
 * the cache and the watch team.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.EventBus
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.MessageDialog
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
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveWatchGate
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData

class SportLiveActivity : BaseBindingActivity<ActivitySportLiveBinding>() {

    /**
     * The item on screen, where null means the empty state. Its status may have been raised to 1
     * by alignStartedStatus, so it can differ from what the server reported.
     */
    private var currentLive: TeamSportItem? = null
    /**
     * The status exactly as the last fetch returned it. It is set in bindCreatedState, reset to 0
     * in bindEmptyState, and is the only input to isServerLiveOngoing.
     */
    private var serverStatus = 0
    /**
     * Stops fetchLivePreview from starting a second request while one is pending. Both result
     * callbacks clear it.
     */
    private var isRequesting = false
    /**
     * Set while a dissolve request is in flight, so repeated confirms cannot send it twice.
     */
    private var cancelling = false
    private var ending = false

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySportLiveBinding.inflate(inflater)

    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        setupTitle()
        bindEmptyState()
        binding.btnCreatePreview.setOnClickListener { openCreatePreview() }
        binding.btnSharePreview.setOnClickListener { onSharePreview() }
        binding.btnCancelPreview.setOnClickListener { onSecondaryActionClick() }
        // Registers for the tagged subscriber below. onDestroy undoes this registration.
        EventBus.getDefault().register(this)
        SportLiveWatchGate.ensureBleCallback()
    }

    fun onTitleLeftClick(view: View) = finish()

    /**
     * May be delivered off the main thread, so the work is posted to the UI thread. With no item
     * shown it refetches from the server; otherwise it only re-aligns the shown item's status to
     * the local session state, with no network call.
     */
    @Subscribe(tag = "sport_live_session_changed")
    fun onSportLiveSessionChanged(data: Any) {
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            val live = currentLive
            if (live == null) {
                refreshLivePreview()
                return@runOnUiThread
            }
            currentLive = alignStartedStatus(live)
            updateSecondaryAction()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshLivePreview()
    }

    override fun onDestroy() {
        // Wrapped in runCatching so a failing unregister cannot stop super.onDestroy from running.
        runCatching { EventBus.getDefault().unregister(this) }
        super.onDestroy()
    }

    private fun setupTitle() {
        findViewById<TextView>(R.id.abh_title_center)?.setText(R.string.team_sports_live)
        findViewById<ImageView>(R.id.abh_title_other_right)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.abh_title_right)?.visibility = View.INVISIBLE
    }

    private fun onSharePreview() {
        // Sharing is a no-op when nothing is shown.
        val item = currentLive ?: return
        val teamId = item.idString()
        SportLiveShareHelper.resolveShareCode(
            this,
            teamId,
            item.shareCodeValue.orEmpty()
        ) { shareCode ->
            if (shareCode.isNotEmpty()) {
                // Keeps the resolved code on the in-memory item so later shares reuse it. An empty
                // code skips sharing entirely.
                currentLive = item.copy(shareCode = shareCode)
                SportLiveShareHelper.shareTeam(this, teamId, shareCode, isLiveStarted(item))
            }
        }
    }

    private fun onSecondaryActionClick() {
        if (currentLive == null) return
        // The decision uses the server status, not the locally aligned one. For example, with
        // serverStatus 0 and a shown item aligned to status 1, the cancel dialog opens, not the
        // end dialog.
        when {
            isServerLiveOngoing() -> showEndConfirm()
            else -> showCancelConfirm()
        }
    }

    /**
     * Sets the label on the main thread whichever thread calls it, and skips the change once the
     * activity is finishing or destroyed.
     */
    private fun updateSecondaryAction() {
        val update = {
            if (!isFinishing && !isDestroyed) {
                binding.btnCancelPreview.text = getString(R.string.sport_live_cancel_preview)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update()
        } else {
            runOnUiThread { update() }
        }
    }

    /**
     * True if any source reports a running session: the item's own active status, the reporter
     * holding a team, the watch gate being active, or the gate's current team having an active
     * status.
     */
    private fun isLiveStarted(item: TeamSportItem): Boolean =
        TeamDetailData.isActiveStatus(item.statusValue) ||
            SportLiveLocationReporter.hasCurrentTeam() ||
            SportLiveWatchGate.isSportLiveActive() ||
            SportLiveWatchGate.currentTeam?.let { TeamDetailData.isActiveStatus(it.status) } == true

    private fun isServerLiveOngoing(): Boolean = TeamDetailData.isActiveStatus(serverStatus)

    /**
     * Returns the item unchanged when it is already active or nothing is running locally. For
     * example, statusValue 0 while the reporter holds a team gives a copy with status 1.
     */
    private fun alignStartedStatus(item: TeamSportItem): TeamSportItem {
        if (TeamDetailData.isActiveStatus(item.statusValue)) return item
        if (!isLiveStarted(item)) return item
        // The session is already running locally, so mark the item as started
        return item.copy(status = 1)
    }

    private fun openCreatePreview() {
        startActivityForResult(Intent(this, CreateSportPreviewActivity::class.java), REQUEST_CREATE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) {
            // Missing extras become empty strings and are still saved to the cache.
            val teamId = data?.getStringExtra(EXTRA_TEAM_ID).orEmpty()
            val shareCode = data?.getStringExtra(EXTRA_SHARE_CODE).orEmpty()
            SharedTeamCache.save(teamId, shareCode)
            refreshLivePreview()
        }
    }

    private fun refreshLivePreview() {
        // Clearing the flag first means a forced refresh always sends a request, even if an
        // earlier one has not returned yet.
        isRequesting = false
        fetchLivePreview()
    }

    private fun fetchLivePreview() {
        if (isRequesting) return
        isRequesting = true
        val credential = AppFeatureGate.userIdentity
        // The page size of 1 means only the first team in the list is ever shown.
        val params: MutableMap<String?, Any?> = hashMapOf(
            "identity" to credential,
            "type" to "2",
            "pageNum" to "1",
            "pageSize" to "1"
        )
        val callback = object : ResultCallback<Array<TeamSportItem>> {
            override fun handleResponse(result: Array<TeamSportItem>?) {
                isRequesting = false
                if (isFinishing || isDestroyed) return
                var item = result?.firstOrNull()
                // A first item with status 2 is handled exactly like an empty list, clearing the
                // cache, the watch team and the screen.
                if (item?.statusValue == 2) item = null
                if (item == null) {
                    SharedTeamCache.clear()
                    SportLiveWatchGate.clearCurrentTeam()
                    bindEmptyState()
                    return
                }
                bindCreatedState(mergeShareCode(item))
            }

            override fun handleError(error: String) {
                isRequesting = false
                // On error an already shown item is kept; the empty state is shown only when
                // nothing was bound.
                if (isFinishing || isDestroyed || currentLive != null) return
                bindEmptyState()
            }
        }
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/myTeams")
        NetWorkUtils.printParam(baseUrl + "/sport/team/myTeams", params)
        val url = baseUrl + "/sport/team/myTeams"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(object : TypeToken<Response<Array<TeamSportItem>>>() {}, object : ParsedRequestListener<Response<Array<TeamSportItem>>> {
                override fun onResponse(response: Response<Array<TeamSportItem>>?) {
                    LogUtils.d("responseData$response")
                    // A null response is replaced by a body with code -1000, so responseWhenCheck
                    // still routes it to the callback.
                    val body = response ?: Response<Array<TeamSportItem>>().apply { code = -1000 }
                    NetWorkUtils.responseWhenCheck(null, body, callback)
                    popup?.dismiss()
                }

                override fun onError(anError: ANError?) {
                    LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                    // Prefers the code parsed from the error body and falls back to the transport
                    // error code. A null error yields the string "null".
                    val errorCode = if (anError != null) {
                        val errorResponse = anError.getErrorAsObject(Response::class.java)
                        if (errorResponse != null) errorResponse.code else anError.errorCode
                    } else {
                        null
                    }
                    NetWorkUtils.errorData(errorCode.toString(), callback, popup)
                }
            })
    }

    /**
     * Combines the server's code with the cached one through SportLiveLogic and writes any
     * non-empty result back to the cache. A copy is made only when the result is non-empty and
     * differs from the item's code.
     */
    private fun mergeShareCode(item: TeamSportItem): TeamSportItem {
        val teamId = item.idString()
        val local = SharedTeamCache.getShareCode(teamId)
        val resolved = SportLiveLogic.resolveShareCode(teamId, item.shareCodeValue, local)
        if (resolved.isNotEmpty()) SharedTeamCache.save(teamId, resolved)
        return if (resolved.isNotEmpty() && resolved != item.shareCodeValue) {
            item.copy(shareCode = resolved)
        } else {
            item
        }
    }

    private fun bindCreatedState(item: TeamSportItem) {
        // Recorded before alignment, so serverStatus keeps the server's value even if the shown
        // item is raised to started.
        serverStatus = item.statusValue
        val aligned = alignStartedStatus(item)
        currentLive = aligned
        binding.btnCreatePreview.visibility = View.GONE
        binding.llCreatedActions.visibility = View.VISIBLE
        val detail = aligned.toTeamDetail()
        // Falls back to the cached code when the item carries none.
        val shareCode = aligned.shareCodeValue.orEmpty().ifEmpty {
            SharedTeamCache.getShareCode(detail.teamId)
        }
        val teamWithCode = if (shareCode.isNotEmpty() && shareCode != detail.shareCode) {
            detail.copy(shareCode = shareCode)
        } else {
            detail
        }
        SportLiveWatchGate.setTeam(teamWithCode, false)
        // Aligned again because isLiveStarted reads the watch gate's current team, which setTeam
        // has just replaced.
        currentLive = alignStartedStatus(currentLive ?: aligned)
        updateSecondaryAction()
    }

    /**
     * Resets both state fields and shows only the create button.
     */
    private fun bindEmptyState() {
        currentLive = null
        serverStatus = 0
        binding.btnCreatePreview.visibility = View.VISIBLE
        binding.llCreatedActions.visibility = View.GONE
    }

    private fun showCancelConfirm() {
        if (currentLive == null || cancelling) return
        MessageDialog(this).apply {
            setTitleText(getString(R.string.sport_live_cancel_confirm_title))
            setContentText(getString(R.string.sport_live_cancel_confirm_content))
            setContentGravity(Gravity.CENTER)
            setAction1(R.string.cancel) { true }
            setAction2(R.string.confirm) {
                cancelPreview()
                true
            }
        }.showAtCenter(binding.root)
    }

    private fun showEndConfirm() {
        if (currentLive == null || ending) return
        MessageDialog(this).apply {
            setTitleText(getString(R.string.sport_live_end_confirm_title))
            setContentText(getString(R.string.sport_live_end_confirm_content))
            setContentGravity(Gravity.CENTER)
            setAction1(R.string.cancel) { true }
            setAction2(R.string.confirm) {
                endLive()
                true
            }
        }.showAtCenter(binding.root)
    }

    /**
     * Sends no server request: it clears the local session, watch team and cache for this team,
     * then refetches. The sport code uses the parsed value when above 0, then the gate's
     * sportMode, then 0. For example, a parsed 0 with a gate sportMode of 3 gives 3.
     */
    private fun endLive() {
        val item = currentLive ?: return
        if (ending) return
        ending = true
        val teamId = item.idString()
        val sportCode = item.parseSportTypeCode().takeIf { it > 0 }
            ?: SportLiveWatchGate.currentTeam?.sportMode
            ?: 0
        SportLiveLocationReporter.joinTeamSession(sportCode, teamId)
        SportLiveWatchGate.clearCurrentTeam(teamId)
        SharedTeamCache.clear(teamId)
        ending = false
        // UI updates are skipped once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        bindEmptyState()
        refreshLivePreview()
    }

    private fun cancelPreview() {
        val item = currentLive ?: return
        val teamId = item.idString()
        // An empty team id or a cancel already in flight stops here, before the flag is set.
        if (teamId.isEmpty() || cancelling) return
        cancelling = true
        // Captured before the request, while the watch gate may still hold the team. The success
        // handler then uses this value for the local cleanup.
        val sportCode = item.parseSportTypeCode().takeIf { it > 0 }
            ?: SportLiveWatchGate.currentTeam?.sportMode
            ?: 0
        val params: MutableMap<String?, Any?> = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "teamId" to teamId
        )
        val callback = object : ResultCallback<Any> {
            override fun handleResponse(result: Any?) {
                cancelling = false
                if (isFinishing || isDestroyed) return
                // Local session cleanup runs first with the captured sport code. The share-code
                // cache and the watch team are cleared only after that.
                cleanupLocalLiveSession(teamId, sportCode)
                SharedTeamCache.clear(teamId)
                SportLiveWatchGate.clearCurrentTeam(teamId)
                bindEmptyState()
            }

            override fun handleError(error: String) {
                cancelling = false
                if (isFinishing || isDestroyed) return
                // An empty error message is replaced by the generic request error string.
                ToastUtils.showShort(error.ifEmpty { getString(R.string.request_error) })
            }
        }
        // Unlike the preview fetch, this passes the activity and root view to loadPopup.
        val popup = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/dissolve")
        NetWorkUtils.printParam(baseUrl + "/sport/team/dissolve", params)
        val url = baseUrl + "/sport/team/dissolve"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(object : TypeToken<Response<Any>>() {}, object : ParsedRequestListener<Response<Any>> {
                override fun onResponse(response: Response<Any>?) {
                    LogUtils.d("responseData$response")
                    val body = response ?: Response<Any>().apply { code = -1000 }
                    NetWorkUtils.responseWhenCheck(this@SportLiveActivity, body, callback)
                    popup?.dismiss()
                }

                override fun onError(anError: ANError?) {
                    LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                    val errorCode = if (anError != null) {
                        val errorResponse = anError.getErrorAsObject(Response::class.java)
                        if (errorResponse != null) errorResponse.code else anError.errorCode
                    } else {
                        null
                    }
                    NetWorkUtils.errorData(errorCode.toString(), callback, popup)
                }
            })
    }

    private fun cleanupLocalLiveSession(teamId: String, sportCode: Int) {
        val reporter = SportLiveLocationReporter
        // Computed before any reset, so it reflects whether a session was running at the moment of
        // cancelling.
        val skipStopOnRing = reporter.hasCurrentTeam() || SportLiveWatchGate.isSportLiveActive()
        reporter.sendSportLiveCode(sportCode, skipStopOnRing)
        // Resets the reporter only if it holds this team. If it still holds some team afterwards,
        // that whole session is reset too.
        reporter.resetIfCurrentTeam(teamId)
        if (reporter.hasCurrentTeam()) reporter.resetSession()
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the create screen's result.
         */
        private const val REQUEST_CREATE = 209
        /**
         * Intent extra keys read from the create screen's result.
         */
        const val EXTRA_TEAM_ID = "teamId"
        const val EXTRA_SHARE_CODE = "shareCode"
    }
}
