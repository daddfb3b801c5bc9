package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.android.mltcode.paycertificationapi.TeamSportTypes
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.TextureMapView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.openToolWithWatch
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.smartwatch.utils.MyPreference
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeamSportsTest {

    @Before
    fun server() {
        // Every test gets a fresh server and begins signed in as u1.
        SpStore.defaultSp.put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        signIn("u1")
    }

    @Test
    fun aCreatedTeamIsListedAndItsDetailOpens() {
        val (create, _) = openToolWithWatch(CreateTeamActivity::class.java)
        pickFirstSportType(create)
        create.findViewById<EditText>(R.id.et_team_name).setText("Morning run")
        create.findViewById<View>(R.id.btn_submit).performClick()
        // Submitting is asynchronous, and the started detail screen marks the server's reply.
        waitFor { shadowOf(create).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that peek only looked at.
        assertEquals(TeamDetailActivity::class.java.name, shadowOf(create).nextStartedActivity.component!!.className)

        val (list, _) = openToolWithWatch(TeamSportsActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rv_team_list)
        // Both data and a laid-out first row are awaited, because the view holder at position 0 is
        // null until layout has run.
        waitFor { rows.adapter!!.itemCount > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Morning run", row.findViewById<TextView>(R.id.tv_team_name).text.toString())
        row.performClick()
        // The intent started by the row click is built into a real detail activity.
        val detail = open(TeamDetailActivity::class.java, shadowOf(list).nextStartedActivity)
        assertEquals("Morning run", detail.findViewById<TextView>(R.id.tv_team_name).text.toString())
    }

    @Test
    fun theMapShowsTheLocationAMemberReported() {
        // The create response wraps the new team id inside data.
        val teamId = post("/sport/team/create", "identity" to "u1", "teamName" to "Ride", "sportType" to "9")
            .getJSONObject("data").getString("teamId")
        post("/sport/team/join", "identity" to "u2", "teamId" to teamId)
        // Member u2 reports a point that the leader's map, opened as u1, should show as a marker.
        post("/sport/team/location/report", "identity" to "u2", "teamId" to teamId, "lat" to "31.2", "lng" to "121.5")
        // On the Baidu map (China mainland), whose stand-in keeps its overlays.
        MyPreference.default.put("LOCATION_WHERE", true)

        // The map screen receives the team under mArg3. Status 1 and current user u1 describe a
        // running team seen by its leader.
        val detail = TeamDetailData(teamId = teamId, teamName = "Ride", sportMode = 9, expireAtMillis = 0, currUserId = "u1", status = 1)
        val map = open(TeamSportMapActivity::class.java, Intent().putExtra("mArg3", detail))
        val overlays = map.findViewById<TextureMapView>(R.id.bMapView).map
        // The member's GPS point is shown converted to Baidu's coordinates, about a kilometre off.
        fun memberShown() = overlays.overlays.filterIsInstance<Marker>()
            .any { abs(it.position.latitude - 31.2) < 0.02 && abs(it.position.longitude - 121.5) < 0.02 }
        // Up to 20 seconds are allowed. The 0.02-degree tolerance is about 2.2 km of latitude,
        // which is wide enough for the coordinate shift.
        waitFor(20_000) { memberShown() }
        assertTrue(memberShown())
    }

    @Test
    fun aMemberWhoLeavesIsNoLongerInTheTeam() {
        val teamId = post("/sport/team/create", "identity" to "u1", "teamName" to "Hike", "sportType" to "9")
            .getJSONObject("data").getString("teamId")
        post("/sport/team/join", "identity" to "u2", "teamId" to teamId)
        // The screen is driven as u2, the member who leaves.
        signIn("u2")

        val detail = TeamDetailData(teamId = teamId, teamName = "Hike", sportMode = 9, expireAtMillis = 0, currUserId = "u2")
        val screen = open(TeamDetailActivity::class.java, Intent().putExtra("mArg3", detail))
        // The title's right button opens a menu popup, and leaving takes a second popup to
        // confirm, so the two clicks must come in this order.
        screen.findViewById<View>(R.id.abh_title_right).performClick()
        popupView(R.id.tv_leave_team).performClick()
        popupView(R.id.tv_leave).performClick()
        waitFor { screen.isFinishing }

        // After leaving, the screen returns RESULT_OK, and the server counts only the creator, so
        // memberCount goes from 2 to 1.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val members = post("/sport/team/detail", "identity" to "u1", "teamId" to teamId).getJSONObject("data")
        assertEquals(1, members.getInt("memberCount"))
    }

    @Test
    fun aBlankTeamNameCannotBeSubmitted() {
        val (create, _) = openToolWithWatch(CreateTeamActivity::class.java)
        pickFirstSportType(create)
        // A name made only of spaces counts as blank.
        create.findViewById<EditText>(R.id.et_team_name).setText("   ")
        val submit = create.findViewById<View>(R.id.btn_submit)
        // The team count is taken before the click so that any team created by mistake would show
        // up as a change.
        val teams = post("/sport/team/myTeams", "identity" to "u1").getJSONArray("data").length()
        submit.performClick()
        waitFor(1_000) { false }

        // The blank name leaves submit disabled, and the click neither starts a screen nor adds a
        // team.
        assertFalse(submit.isEnabled)
        assertEquals(null, shadowOf(create).peekNextStartedActivity())
        assertEquals(teams, post("/sport/team/myTeams", "identity" to "u1").getJSONArray("data").length())
    }

    @Test
    fun aUserJoinsATeamByItsLink() {
        // The team is created by u2, so the signed-in u1 joins as its second member.
        val teamId = post("/sport/team/create", "identity" to "u2", "teamName" to "Swim", "sportType" to "9")
            .getJSONObject("data").getString("teamId")
        connectWatch()
        TeamJoinActivity.markAppLaunched()
        // The join screen is opened from a VIEW deep link that carries the team id as a query
        // parameter, after the watch is connected and the launch is marked.
        val join = open(TeamJoinActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("smartv3://team_join?teamId=$teamId")))
        waitFor { shadowOf(join).peekNextStartedActivity() != null }

        assertEquals(TeamDetailActivity::class.java.name, shadowOf(join).nextStartedActivity.component!!.className)
        // Two members means creator u2 plus u1, who joined by the link.
        assertEquals(2, post("/sport/team/detail", "identity" to "u2", "teamId" to teamId).getJSONObject("data").getInt("memberCount"))
    }

    @Test
    fun aLinkWithoutATeamIsRefused() {
        TeamJoinActivity.markAppLaunched()
        // The link carries an empty teamId parameter.
        val join = open(TeamJoinActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("smartv3://team_join?teamId=")))

        // The screen is already finishing once setup returns, and it starts nothing.
        assertTrue(join.isFinishing)
        assertEquals(null, shadowOf(join).peekNextStartedActivity())
    }

    @Test
    fun theMapDrawsTheTeamsLiveTrack() {
        val teamId = post("/sport/team/create", "identity" to "u1", "teamName" to "Ride", "sportType" to "10")
            .getJSONObject("data").getString("teamId")
        // Two points 0.0003 degrees of latitude apart are expected to be drawn as one polyline
        // with two points.
        TeamLocationTracker.addPoint(teamId, 31.2, 121.5)
        TeamLocationTracker.addPoint(teamId, 31.2003, 121.5)
        MyPreference.default.put("LOCATION_WHERE", true)

        val detail = TeamDetailData(teamId = teamId, teamName = "Ride", sportMode = 10, expireAtMillis = 0, currUserId = "u1", status = 1)
        val map = open(TeamSportMapActivity::class.java, Intent().putExtra("mArg3", detail))
        val overlays = map.findViewById<TextureMapView>(R.id.bMapView).map
        fun trackShown() = overlays.overlays.filterIsInstance<Polyline>().any { it.points.size == 2 }
        waitFor { trackShown() }
        assertTrue(trackShown())
    }

    @Test
    fun eachTeamSportTypeHasItsOwnNameAndIcon() {
        val res = RuntimeEnvironment.getApplication().resources
        val pkg = RuntimeEnvironment.getApplication().packageName
        val ids = TeamSportTypes.types.map { it.mode }
        // Each of the 25 sport modes must have a workout<mode> string, and the set size shows that
        // no two names are the same.
        assertEquals(25, ids.map { res.getString(res.getIdentifier("workout$it", "string", pkg)) }.toSet().size)
        // getIdentifier returns 0 for a missing drawable. Dropping those and still counting 25
        // distinct ids means every mode has its own icon.
        assertEquals(25, ids.map { res.getIdentifier("ic_workout$it", "drawable", pkg) }.filter { it != 0 }.toSet().size)
    }

    /**
     * Stores a user record holding only an identity under the AppUser key that every test here
     * signs in with.
     */
    private fun signIn(identity: String) =
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", """{"identity":"$identity"}""")

    private fun pickFirstSportType(create: Activity) {
        // Opening the sport type selector shows its list in a popup.
        create.findViewById<View>(R.id.ll_sport_type).performClick()
        val types = popupView(R.id.rv_sport_type) as RecyclerView
        // The popup's list gets no layout pass on its own, so it is measured and laid out at 1080
        // by 1920. Without this, position 0 has no view holder to click.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        types.layout(0, 0, 1080, 1920)
        types.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** The view [id] of the latest popup, once one holding it shows (some are shown on the next loop pass). */
    private fun popupView(id: Int): View {
        // Reads the latest popup on every call, so a popup that appears after the wait started is
        // still found.
        fun find() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View>(id)
        waitFor { find() != null }
        return find()!!
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // setClass points the given intent at the activity type while keeping its extras and data.
        val controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun post(path: String, vararg form: Pair<String, String>): JSONObject {
        // Each pair becomes one form field, added in the order given.
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(Api.BASE_URL + path).post(body).build()
        // The call blocks until the response arrives, use closes the response, and the whole body
        // is parsed as one JSON object.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }
}
