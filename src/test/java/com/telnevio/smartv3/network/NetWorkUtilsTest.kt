package com.telnevio.smartv3.network

import android.app.Activity
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.team_sports.NewMarkRequestListener
import com.telnevio.smartv3.ui.me.team_sports.NewMarkResultCallback
import com.telnevio.smartv3.ui.me.team_sports.TeamSportRouteSyncHelper
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.smartwatch.model.MapFileItem
import java.io.File
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetWorkUtilsTest {
    /** What one request ended in: the data it brought, or its error. */
    private class Outcome<T> : ResultCallback<T> {
        /**
         * Set last in both callbacks, after the value or error, so a waiter that sees true also
         * sees the result.
         */
        var done = false
        /**
         * Stays null when an error arrives; a successful reply can also leave it null.
         */
        var value: T? = null
        var error: String? = null

        override fun handleResponse(response: T?) {
            value = response
            done = true
        }

        override fun handleError(error: String) {
            this.error = error
            done = true
        }
    }

    /**
     * Posts params unchanged to path, blocks until a callback fires and returns the filled
     * Outcome; T is the type the reply is read as.
     */
    private inline fun <reified T> post(path: String, params: Map<String, String>): Outcome<T> {
        val outcome = Outcome<T>()
        NetWorkUtils.post(path, params, outcome)
        await(outcome)
        return outcome
    }

    /**
     * Polls until either callback has run; how long it waits and how it gives up are up to
     * waitFor.
     */
    private fun await(outcome: Outcome<*>) = waitFor { outcome.done }

    @Before
    fun startServer() = StandIns.start(RuntimeEnvironment.getApplication())

    @Test
    fun teamCreatedIsListedAndItsDetailOpens() {
        val created = post<TeamSportItem>(CreateTeamSport.URL, mapOf(
            CreateTeamSport.IDENTITY to "u1", CreateTeamSport.TEAM_NAME to "Runners", CreateTeamSport.TYPE to CreateTeamSport.TYPE_TEAM))
        // The server-assigned id is turned into a string, since every request passes its params as
        // strings.
        val teamId = created.value!!.teamId.toString()

        // Lists u1's teams; only the team just created is expected, by name.
        val listed = post<Array<TeamSportItem>>("/sport/team/myTeams", mapOf("identity" to "u1", "type" to "1"))
        assertEquals(listOf("Runners"), listed.value!!.map { it.teamName })

        val detail = post<TeamSportItem>(GetTeamSportDetail.URL, mapOf(GetTeamSportDetail.IDENTITY to "u1", GetTeamSportDetail.TEAM_ID to teamId))
        assertEquals("Runners", detail.value!!.teamName)
        // The creator is reported as leader, with isLeader 1.
        assertEquals(1, detail.value!!.isLeader)
    }

    @Test
    fun aTeamReplyWithoutTheCurrentUserNamesNoOtherUser() {
        // Parsed from JSON that has no current-user field; toTeamDetailData must then give an
        // empty currUserId rather than some other user's id.
        val team = Gson().fromJson("""{"teamId":7,"teamName":"Hike","isLeader":0}""", TeamSportItem::class.java)
        assertEquals("", team.toTeamDetailData().currUserId)
    }

    @Test
    fun stockAddedIsListedAndRemoved() {
        // The reply is read as Any because only the side effect matters; the list is read as raw
        // maps and their stockId fields are compared.
        post<Any>(StockAdd.URL, mapOf(StockAdd.IDENTITY to "u2", StockAdd.STOCK_ID to "600519"))
        val shown = post<Array<Map<String, Any>>>(StockList.URL, mapOf(StockList.IDENTITY to "u2"))
        assertEquals(listOf("600519"), shown.value!!.map { it["stockId"] })

        post<Any>(StockRemove.URL, mapOf(StockRemove.IDENTITY to "u2", StockRemove.STOCK_ID to "600519"))
        // After removal, the list for u2 comes back empty rather than missing, since value is
        // dereferenced.
        assertEquals(0, post<Array<Map<String, Any>>>(StockList.URL, mapOf(StockList.IDENTITY to "u2")).value!!.size)
    }

    @Test
    fun replacedRouteIsUploadedAndSetOnTheTeam() {
        // Stores u4 as the signed-in user under the AppUser class-name key, so the route helper
        // acts as the creator and leader of the team made next.
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", """{"identity":"u4"}""")
        val teamId = post<TeamSportItem>(CreateTeamSport.URL, mapOf(
            CreateTeamSport.IDENTITY to "u4", CreateTeamSport.TEAM_NAME to "Hikers", CreateTeamSport.TYPE to CreateTeamSport.TYPE_TEAM)).value!!.teamId.toString()
        // A small GPX file in the cache dir is the route to upload; its text is compared byte for
        // byte with what the server serves later.
        val gpx = File(RuntimeEnvironment.getApplication().cacheDir, "loop.gpx").apply { writeText("<gpx><trk/></gpx>") }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val outcome = Outcome<TeamSportRouteSyncHelper.ReplaceResult>()
        // The success and failure lambdas feed the same Outcome; any failure is recorded as the
        // string "failed".
        TeamSportRouteSyncHelper.replaceRoute(activity, activity.window.decorView, teamId, MapFileItem(name = "Loop", filePath = gpx.path, distance = 2.5),
            { outcome.handleResponse(it) }, { outcome.handleError("failed") })
        await(outcome)

        val team = outcome.value!!.serverItem!!
        assertEquals("Loop", team.route)
        // The URL returned for the upload must be the one stored in the team's routeInfo.
        assertEquals(outcome.value!!.fileUrl, team.routeInfo!!.routeFile)
        // Fetches that URL synchronously with the OkHttp client AndroidNetworking uses, to show
        // the stored file is served back unchanged.
        val served = AndroidNetworking.getClient().newCall(Request.Builder().url(team.routeInfo!!.routeFile!!).build()).execute()
        assertEquals("<gpx><trk/></gpx>", served.body!!.string())
    }

    @Test
    fun routeOfATeamTheUserDoesNotLeadIsRefused() {
        // u8 creates the team, then the signed-in user is switched to u9, who does not lead it.
        val teamId = post<TeamSportItem>(CreateTeamSport.URL, mapOf(
            CreateTeamSport.IDENTITY to "u8", CreateTeamSport.TEAM_NAME to "Climbers", CreateTeamSport.TYPE to CreateTeamSport.TYPE_TEAM)).value!!.teamId.toString()
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", """{"identity":"u9"}""")
        val gpx = File(RuntimeEnvironment.getApplication().cacheDir, "ridge.gpx").apply { writeText("<gpx/>") }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val outcome = Outcome<TeamSportRouteSyncHelper.ReplaceResult>()
        TeamSportRouteSyncHelper.replaceRoute(activity, activity.window.decorView, teamId, MapFileItem(name = "Ridge", filePath = gpx.path),
            { outcome.handleResponse(it) }, { outcome.handleError("failed") })
        await(outcome)

        // The failure lambda ran, and the detail read as u8 still has no route.
        assertEquals("failed", outcome.error)
        assertEquals(null, post<TeamSportItem>(GetTeamSportDetail.URL, mapOf(GetTeamSportDetail.IDENTITY to "u8", GetTeamSportDetail.TEAM_ID to teamId)).value!!.route)
    }

    @Test
    fun refusedRequestTakesTheErrorPath() {
        // As the team map adds a marker: its request listener hands on to its result callback.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val outcome = Outcome<Response<TeamMarker>>()
        // The full URL is the base that convertBaseUrl picks for this path, with the path
        // appended.
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, AddTeamMarker.URL) + AddTeamMarker.URL
        // Team 999 is not created on the server. The request goes through AndroidNetworking
        // directly, parsed as Response<TeamMarker>, and passes through the same
        // listener-to-callback chain the team map uses.
        AndroidNetworking.post(url).addBodyParameter(mapOf(AddTeamMarker.IDENTITY to "u3", AddTeamMarker.TEAM_ID to "999", AddTeamMarker.NAME to "water"))
            .build().getAsParsed(object : TypeToken<Response<TeamMarker>>() {}, NewMarkRequestListener(NewMarkResultCallback(activity, outcome, null)))
        await(outcome)
        // The error that reaches the Outcome is the status code as text, and no value is set.
        assertEquals("404", outcome.error)
        assertEquals(null, outcome.value)
    }
}
