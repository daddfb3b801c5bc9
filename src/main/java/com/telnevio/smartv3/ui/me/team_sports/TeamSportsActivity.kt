/*
 * Shows the user's team-sport teams in a list, refreshes that list from the server each time the
 * screen resumes, and opens the detail or creation screens. onResume calls refreshTeamList, which
 * clears the isRequesting guard and calls fetchTeamList. fetchTeamList first binds any list saved
 * in TeamSportsStore, then posts a request for the first page of teams. The parsed reply goes
 * through responseCallback to NetWorkUtils, together with the inner callback o, which saves and
 * binds the items. A RESULT_OK return from the create or detail screen starts another refresh.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.AppFeatureGate
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.TeamSportsStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportsBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamSportListAdapter

class TeamSportsActivity : BaseBindingActivity<ActivityTeamSportsBinding>() {

    companion object {
        /**
         * Both request codes lead to the same refresh in onActivityResult. They only need to
         * differ from each other and from any other codes this screen uses.
         */
        private const val REQUEST_CREATE = 193
        private const val REQUEST_DETAIL = 194
    }

    /**
     * Set just before the request is posted and reset at the start of both handlers in o.
     * refreshTeamList clears it unconditionally, so the guard in fetchTeamList only stops direct
     * repeat calls.
     */
    private var isRequesting = false

    /**
     * The adapter's click lambda hands the tapped item to openTeamDetail.
     */
    private val listAdapter = TeamSportListAdapter { openTeamDetail(it) }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityTeamSportsBinding.inflate(inflater)

    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        setupTitle()
        setupList()
        binding.tvTitleCreate.setOnClickListener { onCreateTeam() }
        binding.btnCreate.setOnClickListener { onCreateTeam() }
    }

    private fun setupTitle() {
        // The nullable findViewById with ?. skips any header view that is not in the inflated
        // layout instead of throwing.
        findViewById<TextView?>(R.id.abh_title_center)?.setText(R.string.team_sports_title)
        findViewById<ImageView?>(R.id.abh_title_other_right)?.visibility = android.view.View.INVISIBLE
        findViewById<ImageView?>(R.id.abh_title_right)?.visibility = android.view.View.INVISIBLE
    }

    private fun setupList() {
        binding.rvTeamList.layoutManager = LinearLayoutManager(this)
        binding.rvTeamList.adapter = listAdapter
    }

    private fun onCreateTeam() {
        startActivityForResult(Intent(this, CreateTeamActivity::class.java), REQUEST_CREATE)
    }

    /**
     * Converts the tapped item into the detail model and logs both forms. It may clear the stored
     * ended flag, then opens TeamDetailActivity for a result so a RESULT_OK return refreshes this
     * list.
     */
    private fun openTeamDetail(cm: TeamSportItem) {
        val summary = cm.toDetailData()
        val detail = summary.preserveShareCodeFrom(null)
        // cachedShareCode only feeds the log. isEnded also decides the flag clearing below.
        val cachedShareCode = SharedTeamCache.getShareCode(detail.teamId)
        val isEnded = TeamLocationReporter.isEndedTeam(detail.teamId)
        LogUtils.d(
            "TeamSports -> openTeamDetail item id=${cm.id} " +
                "teamId=${cm.teamId} resolved=${cm.idString()} " +
                "name=${cm.teamNameValue} type=${cm.type} sportType=${cm.sportType} " +
                "status=${cm.statusValue} shareCode=${cm.shareCodeValue} ownerId=${cm.ownerId} " +
                "isLeader=${cm.isLeader} currUserId=${cm.currUserId} expireTime=${cm.expireTime} " +
                "memberCount=${cm.memberCountValue} route=${cm.route} " +
                "routeFile=${cm.routeInfoValue?.routeFile} fileSize=${cm.routeInfoValue?.fileSize}"
        )
        LogUtils.d(
            "TeamSports -> openTeamDetail detail teamId=${detail.teamId} " +
                "name=${detail.teamName} sportMode=${detail.sportMode} expireAt=${detail.expireAtMillis} " +
                "shareCode(before=${summary.shareCode}, after=${detail.shareCode}, cache=$cachedShareCode) " +
                "ownerId=${detail.ownerId} isLeader=${detail.isLeader} currUserId=${detail.currUserId} " +
                "status=${detail.status} routeName=${detail.routeName} routeFile=${detail.routeFile} " +
                "routeSize=${detail.routeSize} hasRoute=${detail.hasRoute()} isTeamEnded=$isEnded"
        )
        // A team flagged as ended keeps the flag only while its status is 2. For example, ended
        // plus status 1 clears the flag before the detail screen opens.
        if (isEnded && detail.status != 2) {
            TeamLocationReporter.clearEndedFlag(detail.teamId)
        }
        val intent = Intent(this, TeamDetailActivity::class.java)
        // The receiving screen has to read the detail under this same "mArg3" key.
        intent.putExtra("mArg3", detail)
        startActivityForResult(intent, REQUEST_DETAIL)
        LogUtils.d("TeamSports -> openTeamDetail startActivity TeamDetailActivity teamId=${detail.teamId}")
    }

    private fun fetchTeamList() {
        if (isRequesting) return
        // Show the cached teams while the request is running
        val cached = TeamSportsStore.loadSportsList()
        // An empty cache binds nothing here. This keeps rows already shown, and the empty layout
        // waits for the server reply.
        if (cached.isNotEmpty()) {
            bindList(cached)
        }
        isRequesting = true
        // Form body for the first page with a page size of 20, sent with the current user
        // identity.
        val map = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "type" to "1",
            "pageNum" to "1",
            "pageSize" to "20"
        )
        // Final result handler. Both paths clear isRequesting before the lifecycle check, so an
        // early return still frees the guard. A null response becomes an empty list, which is
        // saved and shows the empty layout.
        val o = object : ResultCallback<Array<TeamSportItem>> {
            override fun handleResponse(response: Array<TeamSportItem>?) {
                isRequesting = false
                if (isFinishing || isDestroyed) return
                val items = response?.toList().orEmpty()
                TeamSportsStore.saveSportsList(items)
                bindList(items)
            }

            override fun handleError(msg: String) {
                isRequesting = false
                if (isFinishing || isDestroyed) return
                // On error, the current rows (cached or from an earlier load) stay visible. The
                // empty layout appears only when the adapter holds nothing.
                if (listAdapter.itemCount == 0) bindList(emptyList())
            }
        }
        // popup may be null, so every dismissal is null-safe.
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/myTeams")
        NetWorkUtils.printParam(baseUrl + "/sport/team/myTeams", map)
        val url = baseUrl + "/sport/team/myTeams"
        val responseCallback = object : ResultCallback<Response<Array<TeamSportItem>>> {
            override fun handleResponse(response: Response<Array<TeamSportItem>>?) {
                LogUtils.d("responseData$response")
                // A missing body is reported as code -1000
                val checked = response ?: Response<Array<TeamSportItem>>().apply { code = -1000 }
                NetWorkUtils.responseWhenCheck(null, checked, o)
                popup?.dismiss()
            }

            override fun handleError(msg: String) {
                NetWorkUtils.errorData(msg, o, popup)
            }
        }
        // Generic types are erased at runtime, so getParameterized builds the
        // Response<Array<TeamSportItem>> type for parsing. The cast to the typed token is
        // therefore unchecked.
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(
            Response::class.java,
            Array<TeamSportItem>::class.java
        ) as TypeToken<Response<Array<TeamSportItem>>>
        AndroidNetworking.post(url)
            .addBodyParameter(map)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(typeToken, object : ParsedRequestListener<Response<Array<TeamSportItem>>> {
                override fun onResponse(response: Response<Array<TeamSportItem>>) {
                    responseCallback.handleResponse(response)
                }

                override fun onError(anError: ANError?) {
                    LogUtils.d(
                        "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}"
                    )
                    // Prefers the code from an error body that parses as Response, else the
                    // library's errorCode. With a null anError both are null and "null" is passed
                    // on.
                    val errorObject = anError?.getErrorAsObject(Response::class.java)
                    val code: Int? = if (errorObject != null) errorObject.code else anError?.errorCode
                    responseCallback.handleError(code.toString())
                }
            })
    }

    private fun bindList(list: List<TeamSportItem>) {
        // The list and the empty layout are always toggled opposite each other, so exactly one of
        // them is visible.
        val empty = list.isEmpty()
        binding.rvTeamList.visibility = if (empty) android.view.View.GONE else android.view.View.VISIBLE
        binding.llEmpty.visibility = if (empty) android.view.View.VISIBLE else android.view.View.GONE
        listAdapter.submit(list)
    }

    fun onTitleLeftClick(view: android.view.View) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show after onViewCreated and on every later return to this screen.
        refreshTeamList()
    }

    private fun refreshTeamList() {
        isRequesting = false
        fetchTeamList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // onActivityResult runs before onResume. An OK result from a child screen therefore
        // triggers a refresh here and again on resume, while cancelled results rely on onResume
        // alone.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CREATE || requestCode == REQUEST_DETAIL) {
            refreshTeamList()
        }
    }
}
