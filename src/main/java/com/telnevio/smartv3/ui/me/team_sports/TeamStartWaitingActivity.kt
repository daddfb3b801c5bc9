/*
 * Waiting screen for a team sport session that shows the team's members and waits for the watch to
 * report that the session has started. While the screen is resumed, a coroutine polls the team
 * detail endpoint every three seconds and redraws the member list; a BLE callback listens for team
 * sport states from the watch. State 1 runs a chain of server posts and then opens
 * TeamSportMapActivity, and state 5 closes the screen. The flags hasOpenedMap, isSyncingStart and
 * closingFromWatchCancel are shared by these paths: they stop a second navigation and decide which
 * result finish() returns.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMember
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.UserIdUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamStartWaitingBinding
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMemberAdapter
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTeamSportState

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class TeamStartWaitingActivity : BaseBindingActivity<ActivityTeamStartWaitingBinding>() {

    companion object {
        /**
         * Delay between poll ticks; a tick that finds a request still in flight is skipped, so a
         * refresh can take longer than this.
         */
        private const val MEMBER_POLL_INTERVAL_MS = 3_000L
    }

    private val memberAdapter = TeamMemberAdapter()
    /**
     * Read from mArg3, then replaced by merged copies from detail responses; while it is null,
     * fetches and start syncing do nothing.
     */
    private var detail: TeamDetailData? = null
    private var memberPollJob: Job? = null
    /**
     * The last non-empty member list from the server, used by resolveLeaderId; it is cleared
     * whenever the local placeholder row is shown.
     */
    private var latestMembers: List<TeamMember> = emptyList()

    /**
     * Set only by watch state 5, so finish() does not send a state back to the watch that just
     * cancelled.
     */
    private var closingFromWatchCancel = false
    /**
     * Once true, the map cannot be opened again and finish() returns RESULT_OK.
     */
    private var hasOpenedMap = false
    /**
     * True from the first state-1 event until the map opens or the chain stops early; repeated
     * state-1 events are ignored meanwhile.
     */
    private var isSyncingStart = false
    /**
     * Stops detail requests from overlapping when a response takes longer than the poll interval.
     */
    private var isMemberRequesting = false


    private val teamSportStateCallback = object : BleHandleCallback {
        override fun onTeamSportStateUpdate(teamSportState: BleTeamSportState) {
            // Every state other than 1 and 5 is ignored.
            when (teamSportState.mState) {
                1 -> onWatchStarted()
                5 -> {
                    closingFromWatchCancel = true
                    TeamLocationReporter.clearPendingStart()
                    if (!isFinishing && !isDestroyed) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * detail must be set before the placeholder row is built, because isCurrentUserLeader reads
     * it; onResume restarts polling, but startMemberPolling ignores the call while a job is
     * active.
     */
    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        detail = mArg3 as? TeamDetailData
        setupTitle()
        setupMemberList()
        showLocalSelfAsMember()
        BleConnector.addHandleCallback(teamSportStateCallback)
        startMemberPolling()
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityTeamStartWaitingBinding.inflate(inflater)

    private fun setupTitle() {
        findViewById<TextView>(R.id.abh_title_center)?.text = ""
        findViewById<ImageView>(R.id.abh_title_other_right)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.abh_title_right)?.visibility = View.INVISIBLE
    }

    private fun setupMemberList() {
        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = memberAdapter
        binding.rvMembers.isNestedScrollingEnabled = false
    }

    /**
     * Shows one "not started" row for the local user, built from the user JSON in preferences. A
     * null parse gives a blank QCYAppUser, and a throw falls back to QCYAppUser.getQcyUser(). The
     * name falls back from userName to realName to a dash: userName "" with realName "Ann" shows
     * "Ann" inside the me-name string.
     */
    private fun showLocalSelfAsMember() {
        latestMembers = emptyList()
        val saved = try {
            Gson().fromJson(MyPreference.getUser().getString(QCYAppUser::class.java.name), QCYAppUser::class.java) ?: QCYAppUser()
        } catch (e: Throwable) {
            null
        } ?: QCYAppUser.getQcyUser()
        val name = saved.userName.ifEmpty { saved.realName }.ifEmpty { "—" }
        val avatar = saved.avatar
        bindMemberUi(
            listOf(
                TeamMemberAdapter.TeamMemberUi(getString(R.string.team_sports_me_name, name), avatar, isCurrentUserLeader(), getString(R.string.team_sports_status_not_started))
            )
        )
    }

    /**
     * Maps each server member to a row and wraps the current user's name in the me-name string,
     * matched by UserIdUtils.isSameUser against detail.currUserId.
     */
    private fun bindMembers(members: List<TeamMember>) {
        latestMembers = members
        val currentUserId = detail?.currUserId.orEmpty()
        val ui = members.map { m ->
            val name = m.displayName.ifEmpty { "—" }.let { base ->
                if (UserIdUtils.isSameUser(m.userId, currentUserId)) {
                    getString(R.string.team_sports_me_name, base)
                } else {
                    base
                }
            }
            TeamMemberAdapter.TeamMemberUi(name, m.avatarUrlValue, m.isLeader, getString(m.getSportStatusTextRes()))
        }
        bindMemberUi(ui)
    }

    private fun bindMemberUi(list: List<TeamMemberAdapter.TeamMemberUi>) {
        memberAdapter.submit(list)
    }

    /**
     * Merges the response into detail and keeps the old ownerId and currUserId when the server
     * sends empty ones; if there is no detail yet, it is built from the item. An empty member list
     * falls back to the local placeholder.
     */
    private fun fetchTeamMembers() {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) return
        if (isMemberRequesting) return
        isMemberRequesting = true
        val params = hashMapOf<String, Any?>(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId
        )
        NetWorkUtils.post(
            "/sport/team/detail",
            params,
            object : ResultCallback<TeamSportItem> {
                override fun handleResponse(data: TeamSportItem?) {
                    // Cleared before the finishing check so the flag cannot stay stuck after a
                    // late response.
                    isMemberRequesting = false
                    if (isFinishing || isDestroyed) return
                    // A null response leaves detail unchanged.
                    data?.let { item ->
                        detail = detail?.copy(
                            ownerId = item.ownerId.ifEmpty { detail?.ownerId.orEmpty() },
                            isLeader = item.isLeader,
                            currUserId = item.currUserId.ifEmpty { detail?.currUserId.orEmpty() },
                            status = item.statusValue
                        ) ?: item.toTeamDetailData()
                    }
                    val members = data?.members.orEmpty()
                    if (members.isEmpty()) {
                        showLocalSelfAsMember()
                        return
                    }
                    bindMembers(members)
                }

                override fun handleError(error: String) {
                    isMemberRequesting = false
                }
            }
        )
    }

    private fun startMemberPolling() {
        if (memberPollJob?.isActive == true) return
        // fetchTeamMembers does not suspend, so each loop sends the post and then waits the
        // interval; cancelling the job ends the loop at delay.
        memberPollJob = lifecycleScope.launch {
            while (isActive) {
                fetchTeamMembers()
                delay(MEMBER_POLL_INTERVAL_MS)
            }
        }
    }

    private fun stopMemberPolling() {
        memberPollJob?.cancel()
        memberPollJob = null
    }

    override fun onResume() {
        super.onResume()
        startMemberPolling()
    }

    /**
     * Polling runs only in the foreground: onPause cancels it and onResume starts it again.
     */
    override fun onPause() {
        stopMemberPolling()
        super.onPause()
    }

    private fun isCurrentUserLeader(): Boolean {
        return detail?.isCurrentUserLeader() == true
    }

    /**
     * Location tracking is suspended before the server calls. A leader first sets the team status,
     * and every other member reports only its own sport status.
     */
    private fun onWatchStarted() {
        if (hasOpenedMap || isSyncingStart || isFinishing || isDestroyed) return
        isSyncingStart = true
        TeamLocationReporter.suspendTracking()
        if (isCurrentUserLeader()) {
            updateTeamStatusThenReportSelf()
        } else {
            reportSelfStartedThenOpenMap()
        }
    }

    /**
     * Sends team status "1" with the resolved leader id, or the own identity if none is found.
     * Success and error both continue to the self report. A missing team id or identity clears
     * isSyncingStart, so a later state-1 event can try again.
     */
    private fun updateTeamStatusThenReportSelf() {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty() || AppFeatureGate.getUserIdentity().isEmpty()) {
            isSyncingStart = false
            return
        }
        val ownerId = resolveLeaderId(latestMembers).ifEmpty { AppFeatureGate.getUserIdentity() }
        val params = hashMapOf<String, Any?>(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId,
            "status" to "1",
            "ownerId" to ownerId
        )
        NetWorkUtils.post(
            "/sport/team/status/update",
            params,
            object : ResultCallback<Any> {
                override fun handleResponse(data: Any?) {
                    if (isFinishing || isDestroyed) return
                    // Keeps the status in step so the map activity receives status 1.
                    detail = detail?.copy(status = 1)
                    reportSelfStartedThenOpenMap()
                }

                override fun handleError(error: String) {
                    if (isFinishing || isDestroyed) {
                        isSyncingStart = false
                        return
                    }
                    // Even if status update fails, still report self sport status and proceed.
                    reportSelfStartedThenOpenMap()
                }
            }
        )
    }

    /**
     * Reports the own sport status as "1" and then opens the map, whether the post succeeds or
     * fails. Only a finishing activity or a missing team id or identity stops the chain.
     */
    private fun reportSelfStartedThenOpenMap() {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty() || AppFeatureGate.getUserIdentity().isEmpty()) {
            isSyncingStart = false
            return
        }
        val params = hashMapOf<String, Any?>(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId,
            "sportStatus" to "1"
        )
        NetWorkUtils.post(
            "/sport/team/sportStatus/update",
            params,
            object : ResultCallback<Any> {
                override fun handleResponse(data: Any?) {
                    if (isFinishing || isDestroyed) return
                    openTeamSportMap()
                }

                override fun handleError(error: String) {
                    if (isFinishing || isDestroyed) {
                        isSyncingStart = false
                        return
                    }
                    // Still navigate to the map page.
                    openTeamSportMap()
                }
            }
        )
    }

    /**
     * Empty and "0" both count as no id. Example: a leader member with id "0" and ownerId "42"
     * gives "42"; if both are "0", it returns "" and the caller uses the own identity.
     */
    private fun resolveLeaderId(members: List<TeamMember>): String {
        val fromMember = members.firstOrNull { it.isLeader }?.userIdText.orEmpty()
        if (fromMember.isNotEmpty() && fromMember != "0") return fromMember
        val fromTeamOwner = detail?.ownerId.orEmpty()
        return if (fromTeamOwner.isNotEmpty() && fromTeamOwner != "0") fromTeamOwner else ""
    }

    private fun openTeamSportMap() {
        if (hasOpenedMap) return
        // Without detail there is nothing to pass, so no navigation happens.
        val d = detail ?: return
        hasOpenedMap = true
        isSyncingStart = false
        TeamLocationReporter.suspendTracking()

        // Polling stops before leaving so no fetch result arrives for a closing screen.
        stopMemberPolling()
        startActivity(
            Intent(this, TeamSportMapActivity::class.java).apply {
                // The current detail goes to the map activity under the key "mArg3".
                putExtra("mArg3", d)
            }
        )
        finish()
    }

    /**
     * Picks the result from the flags. A close with neither map nor watch cancel sends the sport
     * mode to the watch (0 if detail is null) and returns RESULT_CANCELED. An opened map returns
     * RESULT_OK, and a watch cancel returns RESULT_CANCELED without notifying the watch.
     */
    override fun finish() {
        if (!hasOpenedMap && !closingFromWatchCancel) {
            TeamLocationReporter.sendTeamSportState(detail?.sportMode ?: 0)
            setResult(Activity.RESULT_CANCELED)
        } else {
            if (hasOpenedMap) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
        super.finish()
    }

    /**
     * Goes through the overridden finish(), so the watch is notified unless the map opened or the
     * watch cancelled.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        // Removes the BLE callback so later watch states do not reach a destroyed activity;
        // stopping polling again is harmless because the job field is nulled after cancel.
        BleConnector.removeHandleCallback(teamSportStateCallback)
        stopMemberPolling()
        super.onDestroy()
    }
}
