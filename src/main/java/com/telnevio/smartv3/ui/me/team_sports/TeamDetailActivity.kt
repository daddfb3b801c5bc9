/*
 * Runs one team's team-sports detail screen: header, attached route, member list and a bottom
 * action bar. The `detail` snapshot arrives as mArg3 and is replaced by each server reply, while
 * the member rows come from `latestMembers`. While the screen is resumed, a coroutine posts to
 * /sport/team/detail every 8 seconds. Each reply rebuilds `detail`, carries over fields held
 * locally, and rebinds header, route, members and bottom bar. Route replace or clear, rename and
 * leave each post their own request and patch `detail` on success. Starting the sport hands off to
 * a waiting screen, and TeamLocationReporter's ended flag and listener close this screen.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.EditLimitPopup
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.LeaveConfirmDialog
import com.android.mltcode.paycertificationapi.PopupHelper
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.RoundingUtil
import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.android.mltcode.paycertificationapi.TeamMember
import com.android.mltcode.paycertificationapi.TeamMemberHelper
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.TeamSportsStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamDetailBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMemberAdapter
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.formatTimeYMD2
import com.telnevio.smartwatch.utils.getLocalRouteItem
import com.telnevio.smartwatch.utils.keepOneDecimal
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleTeamSportState
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 团体运动 - 团详情。
 */
class TeamDetailActivity : BaseBindingActivity<ActivityTeamDetailBinding>() {

    /**
     * Current team snapshot, null when mArg3 is not a TeamDetailData; every bind and action method
     * then returns early or uses defaults. It is always replaced by a new copy, never changed in
     * place.
     */
    private var detail: TeamDetailData? = null
    /**
     * Keeps detail polls from overlapping: it is set before a request is sent and reset only in
     * the result callback, so while a slow reply is pending the next tick skips instead of sending
     * a second request.
     */
    private var isMemberRequesting = false
    private var isStartingSport = false
    /**
     * The polling coroutine; only a missing or inactive job lets startMemberPolling launch
     * another, so onViewCreated and onResume never run two loops at once.
     */
    private var memberPollJob: Job? = null
    /**
     * The more-menu popup while it may be showing; nulled when an action is picked or the activity
     * is destroyed, so the next anchor tap can tell open from closed.
     */
    private var morePopup: PopupWindow? = null
    /**
     * Members from the last non-empty server reply, emptied whenever the local self row is shown.
     * hasSelfStartedSport and the fallback in isCurrentUserLeader read it, so an empty list means
     * not started and leadership only from detail.
     */
    private var latestMembers: List<TeamMember> = emptyList()
    private val memberAdapter = TeamMemberAdapter()

    /**
     * Reporter callbacks may arrive off the main thread; the screen finishes only when the
     * reporter marks this teamId as ended. The finishing/destroyed test is repeated inside
     * runOnUiThread because the activity can close between posting and running.
     */
    private val teamSportEndListener = TeamLocationReporter.StateListener {
        if (!isFinishing && !isDestroyed && TeamLocationReporter.isEndedTeam(detail?.teamId)) {
            runOnUiThread {
                if (!isFinishing && !isDestroyed) finishForTeamEnded()
            }
        }
    }

    /**
     * The end listener is registered before the ended check so a change in between still reaches
     * it; views are then bound from the initial detail, and a local self row fills the list until
     * the first poll reply.
     */
    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        detail = mArg3 as? TeamDetailData
        LogUtils.d(
            "TeamDetail -> onViewCreated mArg3=${mArg3?.javaClass?.name} detailNull=${detail == null} teamId=${detail?.teamId} name=${detail?.teamName} sportMode=${detail?.sportMode} status=${detail?.status} shareCode=${detail?.shareCode} ownerId=${detail?.ownerId} isLeader=${detail?.isLeader} currUserId=${detail?.currUserId} expireAt=${detail?.expireAtMillis} routeName=${detail?.routeName} routeFile=${detail?.routeFile} routeSize=${detail?.routeSize} hasRoute=${detail?.hasRoute()} isTeamEnded=${TeamLocationReporter.isEndedTeam(detail?.teamId)}",
        )

        // Fast-fail only when the team has really been ended both by reporter and local status.
        TeamLocationReporter.addStateListener(teamSportEndListener)
        // An ended flag alone does not close the screen: it finishes only when the passed detail
        // also has status 2. With any other status the flag is cleared so the team can be shown
        // and rejoined, e.g. flag set with status 1 clears the flag and keeps the screen.
        if (TeamLocationReporter.isEndedTeam(detail?.teamId)) {
            if (detail?.status == 2) {
                LogUtils.w("TeamDetail -> finish for ended+FINISHED teamId=${detail?.teamId}")
                finishForTeamEnded()
                return
            }
            LogUtils.w("TeamDetail -> clear stale ended flag, teamId=${detail?.teamId} status=${detail?.status}")
            TeamLocationReporter.clearEndedFlag(detail?.teamId)
        }
        // Joins the location reporter only when status is 1, the same value onStartSport sets, so
        // opening a team that has not started does not join it.
        ensureReporterIfOngoing()

        setupTitle()
        setupMemberList()
        bindHeader()
        bindRoute()
        bindBottom()

        // The delete and replace buttons and the add row all check leadership again inside their
        // handlers, not only through visibility.
        binding.tvRouteDelete.setOnClickListener { clearRoute() }
        binding.tvRouteReplace.setOnClickListener { onReplaceRoute() }
        binding.llAddRoute.setOnClickListener { onReplaceRoute() }
        binding.btnStart.setOnClickListener { onStartSport() }
        binding.btnViewFriends.setOnClickListener { onViewFriendsLocation() }

        // Bound before polling starts so the member list is never blank; the first reply that has
        // members replaces it.
        showLocalSelfAsMember()
        startMemberPolling()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTeamDetailBinding {
        return ActivityTeamDetailBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Unlike onViewCreated, any ended flag here finishes the screen regardless of status,
        // since stale flags were already cleared when the screen was created.
        if (TeamLocationReporter.isEndedTeam(detail?.teamId)) {
            finishForTeamEnded()
            return
        }
        ensureReporterIfOngoing()
        // Restarts the polling stopped in onPause; right after onViewCreated the active-job guard
        // makes this call do nothing.
        startMemberPolling()
    }

    override fun onPause() {
        // Polling stops whenever the screen is not in front, so no detail requests are sent while
        // paused.
        stopMemberPolling()
        super.onPause()
    }

    override fun onDestroy() {
        // The listener is removed so the reporter stops calling into this destroyed activity, and
        // the popup is dismissed so its window does not outlive the activity.
        TeamLocationReporter.removeStateListener(teamSportEndListener)
        morePopup?.dismiss()
        morePopup = null
        super.onDestroy()
    }

    /**
     * Public with a single View parameter, the signature of an XML onClick handler; setupTitle
     * also wires the same actions directly on the title views.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        onMore()
    }

    fun onTitleRightOtherClick(view: View) {
        onInvite()
    }

    /**
     * Clears the title text and shows the invite and more icons in the shared title bar; each view
     * is looked up nullably, so a layout without one of them is skipped.
     */
    private fun setupTitle() {
        findViewById<TextView>(R.id.abh_title_center)?.text = ""
        findViewById<ImageView>(R.id.abh_title_other_right)?.apply {
            setVisibility(View.VISIBLE)
            setImageResource(R.drawable.ic_team_sports_invite)
            setOnClickListener { onInvite() }
        }
        findViewById<ImageView>(R.id.abh_title_right)?.apply {
            setVisibility(View.VISIBLE)
            setImageResource(R.drawable.ic_record_more)
            setOnClickListener { onMore() }
        }
    }

    private fun setupMemberList() {
        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = memberAdapter
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling separately.
        binding.rvMembers.isNestedScrollingEnabled = false
    }

    /**
     * Each loop fires a request and then waits; fetchTeamMembers returns without waiting for the
     * reply, so the 8 seconds count from send, and overlap is stopped by isMemberRequesting. The
     * job lives in lifecycleScope and so also ends on destroy.
     */
    private fun startMemberPolling() {
        if (memberPollJob?.isActive == true) return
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

    /**
     * Posts identity and teamId; nothing is sent without a teamId or while an earlier poll is
     * still pending.
     */
    private fun fetchTeamMembers() {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty() || isMemberRequesting) return
        isMemberRequesting = true
        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "teamId" to teamId,
        )
        val callback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(data: TeamSportItem?) {
                isMemberRequesting = false
                if (isFinishing || isDestroyed) return
                if (data != null) {
                    // A server status 0 never overrides a local 1; every other pair takes the
                    // server value, e.g. local 1 with server 0 gives 1, local 0 with server 1
                    // gives 1, local 1 with server 2 gives 2.
                    val refreshedStatus = when {
                        detail?.status == 1 && data.status == 0 -> 1
                        else -> data.status
                    }
                    // An empty user id in the reply falls back to the one already held, because
                    // member matching and the leader check depend on it.
                    val currUserId = data.currUserId.ifEmpty { detail?.currUserId.orEmpty() }
                    // All `detail` reads inside this expression still see the old snapshot, since
                    // the assignment happens after it is evaluated. routeId is kept from the old
                    // snapshot. routeTime takes the old routeAltitude unless that is missing or
                    // "--", then the reply's route time. Leadership combines the reply's flag, its
                    // members and the previous value, and the old snapshot goes to
                    // preserveShareCodeFrom.
                    detail = data.toDetailData()
                        .copy(
                            currUserId = currUserId,
                            routeId = detail?.routeId ?: 0,
                            routeTime = detail?.routeAltitude?.takeIf { it != "--" } ?: data.formatRouteTime(),
                            ownerId = data.ownerId.ifEmpty { detail?.ownerId.orEmpty() },
                            isLeader = TeamMemberHelper.resolveIsLeader(
                                data.isLeader,
                                data.members,
                                currUserId,
                                detail?.isLeader ?: 0,
                            ),
                            status = refreshedStatus,
                        ).preserveShareCodeFrom(detail)
                    bindHeader()
                    bindRoute()
                }
                // A null reply or an empty member list falls back to the local self row, which
                // also empties latestMembers so the start button returns.
                val members = data?.members.orEmpty()
                if (members.isEmpty()) {
                    showLocalSelfAsMember()
                } else {
                    bindMembers(members)
                }
                // Runs on every reply, even a null one, and after members are bound, because its
                // started test reads latestMembers.
                bindBottom()
            }

            // Only the in-flight flag is reset; the screen keeps its last state and the loop's
            // next tick sends again.
            override fun handleError(code: String) {
                isMemberRequesting = false
            }
        }
        // Polling request: no host activity and no loading anchor.
        val loading = NetWorkUtils.loadPopup(null, null)
        // The path goes to convertBaseUrl and is then appended to its result, so the final url is
        // the converted base followed by the path.
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/detail")
        NetWorkUtils.printParam(baseUrl + "/sport/team/detail", params)
        val url = baseUrl + "/sport/team/detail"
        val responseCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(data: Response<TeamSportItem>?) {
                LogUtils.d("responseData$data")
                var response = data
                // A null body is swapped for a Response with code -1000, so responseWhenCheck
                // always receives an object carrying a code.
                if (response == null) {
                    response = Response()
                    response.code = -1000
                }
                NetWorkUtils.responseWhenCheck(null, response, callback)
                loading?.dismiss()
            }

            override fun handleError(code: String) {
                NetWorkUtils.errorData(code, callback, loading)
            }
        }
        // Gson needs the full generic type Response<TeamSportItem> to parse the nested data;
        // getParameterized builds it at runtime, hence the suppressed unchecked cast.
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url).addBodyParameter(params).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java) as TypeToken<Response<TeamSportItem>>,
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        responseCallback.handleResponse(response)
                    }

                    // The error body is parsed as a Response where possible so the server's own
                    // code is passed on; otherwise the transport error code is used, and a null
                    // error becomes the text "null".
                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        val errorObject = anError?.getErrorAsObject(Response::class.java)
                        val errorCode = if (errorObject != null) errorObject.code else anError?.errorCode
                        responseCallback.handleError(errorCode.toString())
                    }
                },
            )
    }

    /**
     * Fills name, sport label, icon and expiry line; the views are left as they are when detail is
     * null.
     */
    private fun bindHeader() {
        val d = detail ?: return
        binding.tvTeamName.text = d.teamName
        binding.tvSportType.text = resolveSportName(d.sportMode)
        binding.ivSportType.setImageResource(resolveSportIcon(d.sportMode))
        // Every sport icon is tinted with the accent colour except mode 167, whose drawable keeps
        // its own colours.
        binding.ivSportType.imageTintList = if (d.sportMode == 167) {
            null
        } else {
            ContextCompat.getColorStateList(this, R.color.colorAccent)
        }
        binding.tvExpire.text = getString(R.string.team_sports_expire_to, formatExpireDate(d.expireAtMillis))
    }

    /**
     * Visibility rules: the add row shows only to a leader when there is no route, the route card
     * whenever there is one, and delete/replace only to a leader. For example, a non-leader with
     * no route sees neither the add row nor the card.
     */
    private fun bindRoute() {
        val d = detail ?: return
        val hasRoute = d.hasRoute()
        val isLeader = isCurrentUserLeader()
        binding.llAddRoute.isVisible = !hasRoute && isLeader
        binding.llRoute.isVisible = hasRoute
        binding.tvRouteDelete.isVisible = isLeader
        binding.tvRouteReplace.isVisible = isLeader
        if (!hasRoute) {
            // Glide is cleared before the drawable is nulled so a load still in progress cannot
            // fill the view afterwards.
            Glide.with(this).clear(binding.ivRoutePreview)
            binding.ivRoutePreview.setImageDrawable(null)
            return
        }
        binding.tvRouteName.text = d.routeName
        binding.tvRouteSize.text = d.routeSize.ifEmpty { "--" }
        binding.tvRouteDistance.text = formatDistance(d.routeDistanceKm)
        binding.tvRouteAltitude.text = d.routeAltitude.ifEmpty { "--" }

        // Corner radius of 8 dp in pixels, e.g. density 3.0 gives 24 px.
        val corner = RoundingUtil.roundToInt(8 * resources.displayMetrics.density)
        if (d.routePreviewPath.isNotEmpty()) {
            Glide.with(this)
                .load(d.routePreviewPath)
                .transform(CenterCrop(), RoundedCorners(corner))
                .into(binding.ivRoutePreview)
        } else {
            Glide.with(this).clear(binding.ivRoutePreview)
            binding.ivRoutePreview.setImageDrawable(null)
        }
    }

    /**
     * The raw list is stored first so the leader and started checks see it. Each member then
     * becomes a row: an empty name shows a dash, and the current user's name is wrapped in the
     * "me" string.
     */
    private fun bindMembers(members: List<TeamMember>) {
        latestMembers = members
        val currUserId = detail?.currUserId.orEmpty()
        bindMemberUi(
            members.map { member ->
                val rawName = member.displayName.ifEmpty { "—" }
                val displayName = if (TeamMemberHelper.isSameUser(member.userId, currUserId)) {
                    getString(R.string.team_sports_me_name, rawName)
                } else {
                    rawName
                }
                TeamMemberAdapter.TeamMemberUi(
                    displayName,
                    member.avatarUrlValue,
                    member.isLeader,
                    getString(member.sportStatusTextRes),
                )
            },
        )
        // Route controls are rebound because leadership may now come from the member list even
        // when detail's own flag does not say so.
        bindRoute()
    }

    /**
     * Builds a one-row list for the current user from the stored user JSON. A parse exception
     * falls back to getQcyUser(), while a null or empty stored string yields a blank QCYAppUser.
     * The name falls back from userName to realName to a dash.
     */
    private fun showLocalSelfAsMember() {
        // Emptied so this placeholder counts as not started and leadership comes only from detail.
        latestMembers = emptyList()
        val user = runCatching {
            val userStr = MyPreference.user.getString(QCYAppUser::class.java.name)
            Gson().fromJson(userStr, QCYAppUser::class.java) ?: QCYAppUser()
        }.getOrNull() ?: QCYAppUser.getQcyUser()
        val name = user.userName.ifEmpty { user.realName }.ifEmpty { "—" }
        bindMemberUi(
            listOf(
                TeamMemberAdapter.TeamMemberUi(
                    getString(R.string.team_sports_me_name, name),
                    user.avatar,
                    isCurrentUserLeader(),
                    getString(R.string.team_sports_status_not_started),
                ),
            ),
        )
    }

    /**
     * The title count is the size of the shown list, so the placeholder shows 1.
     */
    private fun bindMemberUi(list: List<TeamMemberAdapter.TeamMemberUi>) {
        binding.tvMemberTitle.text = getString(R.string.team_sports_members_title, list.size)
        memberAdapter.submit(list)
    }

    /**
     * Needs both a team id and a user identity; without either, a toast is shown and nothing is
     * shared.
     */
    private fun onInvite() {
        val teamId = detail?.teamId.orEmpty()
        val type = AppFeatureGate.userIdentity
        LogUtils.d("TeamDetail -> onInvite teamId=$teamId identity=$type shareCode=${detail?.shareCode} cache=${SharedTeamCache.getShareCode(teamId)}")
        if (teamId.isEmpty() || type.isEmpty()) {
            ToastUtils.showShort(R.string.share_content_empty)
            return
        }
        // A non-empty resolved code is written back to detail so later invites pass it in; sharing
        // is launched even when the code comes back empty.
        TeamShareHelper.resolveShareCode(
            this,
            teamId,
            detail?.shareCode.orEmpty(),
        ) { shareCode ->
            if (shareCode.isNotEmpty()) {
                detail = detail?.copy(shareCode = shareCode)
            }
            TeamShareHelper.launchShare(this, type, teamId, shareCode, detail?.teamName.orEmpty(), H5_TEAM_SHARE_PATH)
        }
    }

    /**
     * Only a leader can open the route picker, started with mArg1 set to 3; its reply arrives
     * under REQUEST_CODE_ROUTE.
     */
    private fun onReplaceRoute() {
        if (!isCurrentUserLeader()) return
        val intent = Intent(this, TeamRouteTrajectoryActivity::class.java)
        intent.putExtra("mArg1", 3)
        startActivityForResult(intent, REQUEST_CODE_ROUTE)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // From the waiting screen, result 0 (RESULT_CANCELED, also what an activity returns when
        // no result is set) puts status back to 0 and refreshes the bottom bar; any other code
        // leaves the 1 set by onStartSport.
        if (requestCode == REQUEST_CODE_START_WAITING) {
            if (resultCode == 0) {
                detail = detail?.copy(status = 0)
                bindBottom()
                return
            }
        } else if (requestCode == REQUEST_CODE_ROUTE && resultCode == RESULT_OK && data != null) {
            // The picker returns a path and a route id. The full item is looked up among locally
            // saved routes; if none matches, a minimal item is built from the path, e.g.
            // /a/b/hill.gpx gets the name hill.
            val filePath = data.getStringExtra("path").orEmpty()
            val id = data.getIntExtra("id", 0)
            val routeItem = resolveRouteItem(id, filePath) ?: MapFileItem(
                id = id,
                imgPath = filePath,
                urlImgPath = filePath,
                name = toRouteDisplayName(filePath),
            )
            replaceRouteOnServer(routeItem)
        }
    }

    /**
     * Matches by id first, only when the id is positive, then by any of the three path fields. Any
     * exception, including unreadable stored user data, yields null, so the caller builds its own
     * item.
     */
    private fun resolveRouteItem(routeId: Int, filePath: String): MapFileItem? {
        return runCatching {
            val userStr = MyPreference.user.getString(QCYAppUser::class.java.name)
            val user = Gson().fromJson(userStr, QCYAppUser::class.java) ?: QCYAppUser()
            val routeList = getLocalRouteItem(user.userId)
            routeList.firstOrNull { it.id == routeId && routeId > 0 }
                ?: routeList.firstOrNull { it.urlImgPath == filePath || it.imgPath == filePath || it.filePath == filePath }
        }.getOrNull()
    }

    /**
     * File name without its last extension; a name with nothing before the dot, such as .gpx, is
     * kept whole, and a name with no dot is returned unchanged.
     */
    private fun toRouteDisplayName(filePath: String): String {
        if (filePath.isEmpty()) return ""
        val fileName = File(filePath).name
        return fileName.substringBeforeLast('.').ifEmpty { fileName }
    }

    /**
     * Without a team id the route is applied only locally; otherwise the sync helper sends it with
     * binding.root as anchor, and its result is applied when it calls back.
     */
    private fun replaceRouteOnServer(routeItem: MapFileItem) {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) {
            applyReplacedRouteLocally(routeItem)
            return
        }
        TeamSportRouteSyncHelper.replaceRoute(this, binding.root, teamId, routeItem, { result ->
            applyReplacedRouteLocally(result.routeItem, result)
        })
    }

    /**
     * Leader only. Without a team id the route is cleared locally; otherwise the local state is
     * cleared only when the server delete reports success.
     */
    private fun clearRoute() {
        if (!isCurrentUserLeader()) return
        val d = detail ?: return
        val teamId = d.teamId
        if (teamId.isEmpty()) {
            applyClearedRouteLocally()
            return
        }

        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "teamId" to teamId,
        )
        val callback = object : ResultCallback<Any> {
            override fun handleResponse(data: Any?) {
                if (isFinishing || isDestroyed) return
                applyClearedRouteLocally()
            }

            override fun handleError(code: String) {
            }
        }
        // Unlike the poll, this request shows a loading popup on the root view and passes the
        // activity to responseWhenCheck.
        val loading = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/route/delete")
        NetWorkUtils.printParam(baseUrl + "/sport/team/route/delete", params)
        val url = baseUrl + "/sport/team/route/delete"
        val responseCallback = object : ResultCallback<Response<Any>> {
            override fun handleResponse(data: Response<Any>?) {
                LogUtils.d("responseData$data")
                var response = data
                if (response == null) {
                    response = Response()
                    response.code = -1000
                }
                NetWorkUtils.responseWhenCheck(this@TeamDetailActivity, response, callback)
                loading?.dismiss()
            }

            override fun handleError(code: String) {
                NetWorkUtils.errorData(code, callback, loading)
            }
        }
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url).addBodyParameter(params).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        val errorObject = anError?.getErrorAsObject(Response::class.java)
                        val errorCode = if (errorObject != null) errorObject.code else anError?.errorCode
                        responseCallback.handleError(errorCode.toString())
                    }
                },
            )
    }

    /**
     * Merges a picked route into detail. With a server item in the sync result, detail is rebuilt
     * from it, but status, isLeader, ownerId and currUserId keep the current values where present.
     * Otherwise the current detail is patched with the local item's fields.
     */
    private fun applyReplacedRouteLocally(
        fileItem: MapFileItem,
        syncResult: TeamSportRouteSyncHelper.ReplaceResult? = null,
    ) {
        // A non-null local preview from the result is used as is; otherwise imgPath, then
        // urlImgPath. If the outcome is empty, the result's preview URL is used.
        val previewPath = (syncResult?.localPreviewAlt ?: fileItem.imgPath.ifEmpty { fileItem.urlImgPath })
            .ifEmpty { syncResult?.previewUrlAlt.orEmpty() }
        // A zero time shows "--"; any other value is formatted with formatTimeYMD2.
        val routeDate = if (fileItem.time == 0L) {
            "--"
        } else {
            formatTimeYMD2().format(fileItem.time)
        }
        val current = detail
        // Local item values win only when set. Distance must be positive, e.g. local 0.0 and
        // server 12.4 gives 12.4, and an empty file path or size falls back to the server values.
        val syncedDetail = syncResult?.serverItemAlt?.toDetailData()?.copy(
            routeId = fileItem.id,
            routePreviewPath = previewPath,
            routeFile = fileItem.filePath.ifEmpty { syncResult.fileUrlAlt },
            routeSize = fileItem.fileAllSize.ifEmpty { syncResult.serverItemAlt?.fileAllSize ?: "" },
            distance = if (fileItem.distance > 0) fileItem.distance else syncResult.serverItemAlt?.distance ?: 0.0,
            routeTime = routeDate,
            status = current?.status ?: 0,
            isLeader = current?.isLeader ?: syncResult.serverItemAlt?.isLeader ?: 0,
            ownerId = current?.ownerId?.takeIf { it.isNotEmpty() } ?: syncResult.serverItemAlt?.ownerId.orEmpty(),
            currUserId = current?.currUserId?.takeIf { it.isNotEmpty() } ?: syncResult.serverItemAlt?.currUserId.orEmpty(),
        )?.preserveShareCodeFrom(current)

        // With no server item the current detail is patched instead, and it stays null if it was
        // null; the route name falls back to the preview file's base name.
        detail = syncedDetail ?: current?.copy(
            routeId = fileItem.id,
            routeName = fileItem.name.ifEmpty { toRouteDisplayName(previewPath) },
            routePreviewPath = previewPath,
            routeFile = fileItem.filePath.ifEmpty { syncResult?.fileUrlAlt.orEmpty() },
            routeSize = fileItem.fileAllSize,
            distance = fileItem.distance,
            routeTime = routeDate,
        )
        bindRoute()
    }

    /**
     * Resets every route field to empty or zero and routeTime to "--", then clears the preview
     * image and rebinds the route card.
     */
    private fun applyClearedRouteLocally() {
        val current = detail
        detail = current?.copy(
            routeId = 0,
            routeName = "",
            routePreviewPath = "",
            routeFile = "",
            routeSize = "",
            distance = 0.0,
            routeTime = "--",
            routeUrl = "",
        )
        Glide.with(this).clear(binding.ivRoutePreview)
        bindRoute()
    }

    /**
     * Marks the start locally before any reply. Detail status becomes 1, the stored team list
     * entry is set to 1, and the reporter joins and is flagged as pending start. The watch is sent
     * this mode with state 0, then the waiting screen opens with the updated detail and answers
     * under REQUEST_CODE_START_WAITING.
     */
    private fun onStartSport() {
        val d = detail ?: return
        val waitingDetail = d.copy(status = 1)
        detail = waitingDetail
        markCachedTeamOngoing(waitingDetail.teamId)
        TeamLocationReporter.joinTeam(waitingDetail.teamId)
        TeamLocationReporter.markPendingStart()
        sendWatchSportState(waitingDetail.sportMode, 0)
        val intent = Intent(this, TeamStartWaitingActivity::class.java)
        intent.putExtra("mArg3", waitingDetail)
        startActivityForResult(intent, REQUEST_CODE_START_WAITING)
    }

    /**
     * Joins the reporter for this team, then opens the map screen with the current detail.
     */
    private fun onViewFriendsLocation() {
        val d = detail ?: return
        TeamLocationReporter.joinTeam(d.teamId)
        val intent = Intent(this, TeamSportMapActivity::class.java)
        intent.putExtra("mArg3", d)
        startActivity(intent)
    }

    /**
     * Shows either the start hint and button or the view-friends button, depending on whether this
     * user has started; the button label uses the sport name, with mode 9 when detail is null.
     */
    private fun bindBottom() {
        val hasStarted = hasSelfStartedSport()
        binding.tvStartHint.isVisible = !hasStarted
        binding.btnStart.isVisible = !hasStarted
        binding.btnViewFriends.isVisible = hasStarted
        if (!hasStarted) {
            binding.btnStart.text = getString(R.string.team_sports_start_sport, resolveSportName(detail?.sportMode ?: 9))
        }
    }

    /**
     * True only when the current user is in latestMembers with a non-zero sport status; not being
     * found, as with the local placeholder, counts as not started.
     */
    private fun hasSelfStartedSport(): Boolean {
        val currUserId = detail?.currUserId.orEmpty()
        val selfMember = latestMembers.firstOrNull { TeamMemberHelper.isSameUser(it.userId, currUserId) } ?: return false
        return selfMember.sportStatusValue != 0
    }

    /**
     * Leader if detail says so, otherwise if the current user carries the leader flag in the last
     * member list.
     */
    private fun isCurrentUserLeader(): Boolean {
        if (detail?.isCurrentUserLeader() == true) return true
        val currUserId = detail?.currUserId.orEmpty()
        return latestMembers.any { it.isLeader && TeamMemberHelper.isSameUser(it.userId, currUserId) }
    }

    /**
     * Looks up a drawable named ic_workout plus the mode, e.g. mode 5 looks for ic_workout5;
     * getIdentifier returns 0 when absent, which falls back to ic_workout9.
     */
    private fun resolveSportIcon(sportMode: Int): Int {
        val resId = resources.getIdentifier("ic_workout$sportMode", "drawable", packageName)
        return if (resId != 0) resId else R.drawable.ic_workout9
    }

    /**
     * Same lookup for the label string workout plus the mode, falling back to workout9.
     */
    private fun resolveSportName(sportMode: Int): String {
        val resId = resources.getIdentifier("workout$sportMode", "string", packageName)
        return getString(if (resId != 0) resId else R.string.workout9)
    }

    /**
     * Zero or negative shows "--"; otherwise keepOneDecimal's text followed by " km".
     */
    private fun formatDistance(distanceKm: Double): String {
        return if (distanceKm <= 0) "--" else "${keepOneDecimal(distanceKm.toFloat())} km"
    }

    /**
     * Formats with a pattern from resources in the device locale.
     */
    private fun formatExpireDate(expireAtMillis: Long): String {
        val pattern = getString(R.string.team_sports_expire_date_format)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(expireAtMillis))
    }

    private fun ensureReporterIfOngoing() {
        val d = detail ?: return
        if (d.status != 1) return
        TeamLocationReporter.joinTeam(d.teamId)
    }

    /**
     * Sets status 1 on the stored team entry whose idString matches; an empty id or an empty
     * stored list leaves storage untouched.
     */
    private fun markCachedTeamOngoing(teamId: String) {
        if (teamId.isEmpty()) return
        val list = TeamSportsStore.loadSportsList()
        if (list.isEmpty()) return
        val updated = list.map {
            if (it.idString == teamId) it.copy(status = 1) else it
        }
        TeamSportsStore.saveSportsList(updated)
    }

    /**
     * Skipped when no watch connection is available; otherwise sends the mode and state as a
     * TEAM_SPORT_STATE update.
     */
    private fun sendWatchSportState(sportMode: Int, state: Int) {
        if (!BleConnector.isAvailable()) return
        BleConnector.sendObject(BleKey.TEAM_SPORT_STATE, BleKeyFlag.UPDATE, BleTeamSportState(sportMode, state))
    }

    /**
     * Stops polling first, then returns RESULT_OK to the caller and closes.
     */
    private fun finishForTeamEnded() {
        stopMemberPolling()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Works as a toggle: a tap while the popup shows closes it. Otherwise a new popup is shown
     * with the current leader state, and each chosen action drops the popup reference before
     * acting.
     */
    private fun onMore() {
        val anchor = findViewById<ImageView>(R.id.abh_title_right) ?: return
        if (morePopup?.isShowing == true) {
            morePopup?.dismiss()
            return
        }
        morePopup = PopupHelper.showTeamMorePopup(
            anchor,
            this,
            isCurrentUserLeader(),
            object : PopupHelper.PopupActionListener {
                override fun onEdit() {
                    morePopup = null
                    showEditTeamNamePopup()
                }

                override fun onLeave() {
                    morePopup = null
                    showLeaveTeamConfirm()
                }
            },
        )
    }

    private fun showEditTeamNamePopup() {
        // Leadership is checked again at this point; a non-leader only gets a centred toast.
        if (!isCurrentUserLeader()) {
            ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, 0, 0)
                .show(R.string.team_sports_only_leader_edit)
            return
        }
        val popup = EditLimitPopup(this, R.layout.pop_edit_limit_center).apply {
            titleResId = R.string.team_sports_edit_name
            // The counter starts at the current name's length over maxLength, and the cursor is
            // placed after the last character.
            applyMaxLength(20)
            limitTipView.text = getString(R.string.input_limit_len_tip, maxLength)
            val currentTeamName = detail?.teamName.orEmpty()
            editText.setText(currentTeamName)
            editText.setSelection(currentTeamName.length)
            lengthView.text = "${currentTeamName.length}/$maxLength"
            setAction1(R.string.cancel) {
                dismiss()
                true
            }
            setAction2(R.string.confirm) { value ->
                val newName = value.trim()
                // A name that is blank after trimming is rejected by returning false and is not
                // sent; otherwise the trimmed name is sent.
                if (newName.isEmpty()) return@setAction2 false
                updateTeamName(newName)
                true
            }
        }
        popup.showAtCenter(binding.root)
    }

    /**
     * Without a team id the name changes only locally. Otherwise the reply rebuilds detail as
     * polling does, keeping the local routeId, status and a routeTime taken from the old
     * routeAltitude; a null reply keeps the old snapshot with just the new name.
     */
    private fun updateTeamName(newName: String) {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) {
            detail = detail?.copy(teamName = newName)
            bindHeader()
            return
        }
        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "teamId" to teamId,
            "teamName" to newName,
        )
        val callback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(data: TeamSportItem?) {
                if (isFinishing || isDestroyed) return
                detail = data?.let { item ->
                    val currUserId = item.currUserId.ifEmpty { detail?.currUserId.orEmpty() }
                    item.toDetailData()
                        .copy(
                            currUserId = currUserId,
                            isLeader = TeamMemberHelper.resolveIsLeader(
                                item.isLeader,
                                item.members,
                                currUserId,
                                detail?.isLeader ?: 0,
                            ),
                            routeId = detail?.routeId ?: 0,
                            routeTime = detail?.routeAltitude ?: "--",
                            status = detail?.status ?: item.status,
                        )
                        .preserveShareCodeFrom(detail)
                }
                    ?: detail?.copy(teamName = newName)
                bindHeader()
            }

            override fun handleError(code: String) {
            }
        }
        val loading = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/update")
        NetWorkUtils.printParam(baseUrl + "/sport/team/update", params)
        val url = baseUrl + "/sport/team/update"
        val responseCallback = object : ResultCallback<Response<TeamSportItem>> {
            override fun handleResponse(data: Response<TeamSportItem>?) {
                LogUtils.d("responseData$data")
                var response = data
                if (response == null) {
                    response = Response()
                    response.code = -1000
                }
                NetWorkUtils.responseWhenCheck(this@TeamDetailActivity, response, callback)
                loading?.dismiss()
            }

            override fun handleError(code: String) {
                NetWorkUtils.errorData(code, callback, loading)
            }
        }
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url).addBodyParameter(params).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TeamSportItem::class.java) as TypeToken<Response<TeamSportItem>>,
                object : ParsedRequestListener<Response<TeamSportItem>> {
                    override fun onResponse(response: Response<TeamSportItem>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        val errorObject = anError?.getErrorAsObject(Response::class.java)
                        val errorCode = if (errorObject != null) errorObject.code else anError?.errorCode
                        responseCallback.handleError(errorCode.toString())
                    }
                },
            )
    }

    private fun showLeaveTeamConfirm() {
        // Leaving runs only after the user confirms in the bottom dialog.
        val dialog = LeaveConfirmDialog(this) { leaveTeam() }
        dialog.showAtBottom(binding.root)
    }

    /**
     * The reporter is told the sport state first, with whether status was 1. Without a team id the
     * screen closes at once; otherwise only a successful leave informs the reporter and closes
     * with RESULT_OK.
     */
    private fun leaveTeam() {
        val teamId = detail?.teamId.orEmpty()
        val sportMode = detail?.sportMode ?: 0
        TeamLocationReporter.sendTeamSportState(sportMode, detail?.status == 1)
        if (teamId.isEmpty()) {
            setResult(RESULT_OK)
            finish()
            return
        }
        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "teamId" to teamId,
        )
        val callback = object : ResultCallback<Any> {
            override fun handleResponse(data: Any?) {
                // Called before the finishing check, so the reporter learns of the removal even
                // when the activity is already closing.
                TeamLocationReporter.onTeamRemoved(teamId)
                if (isFinishing || isDestroyed) return
                setResult(RESULT_OK)
                finish()
            }

            override fun handleError(code: String) {
            }
        }
        val loading = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/leave")
        NetWorkUtils.printParam(baseUrl + "/sport/team/leave", params)
        val url = baseUrl + "/sport/team/leave"
        val responseCallback = object : ResultCallback<Response<Any>> {
            override fun handleResponse(data: Response<Any>?) {
                LogUtils.d("responseData$data")
                var response = data
                if (response == null) {
                    response = Response()
                    response.code = -1000
                }
                NetWorkUtils.responseWhenCheck(this@TeamDetailActivity, response, callback)
                loading?.dismiss()
            }

            override fun handleError(code: String) {
                NetWorkUtils.errorData(code, callback, loading)
            }
        }
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url).addBodyParameter(params).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        val errorObject = anError?.getErrorAsObject(Response::class.java)
                        val errorCode = if (errorObject != null) errorObject.code else anError?.errorCode
                        responseCallback.handleError(errorCode.toString())
                    }
                },
            )
    }

    companion object {
        /**
         * The two request codes must differ so onActivityResult can tell the picker's reply from
         * the waiting screen's.
         */
        private const val REQUEST_CODE_ROUTE = 253
        private const val REQUEST_CODE_START_WAITING = 254
        /**
         * Page path handed to TeamShareHelper.launchShare with each invite.
         */
        private const val H5_TEAM_SHARE_PATH = "web/help/aurafit_activeShare.html"
        /**
         * Delay between detail polls in milliseconds, 8 seconds.
         */
        private const val MEMBER_POLL_INTERVAL_MS = 8_000L
    }
}
