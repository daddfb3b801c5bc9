package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.baidu.mapapi.map.Polyline
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveWatchGate
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportLiveMapActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Idling after the unbind runs whatever the unbind posted to the main looper before the
        // next test begins.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A live sport created on the create screen with a three-point route, then started by the watch's wearer (sport type 1). */
    private fun createAndStart(): Pair<Activity, TeamDetailData> {
        StandIns.start(app)
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", """{"identity":"u1"}""")
        // The track holds three points, which is the count later checked on the drawn polyline.
        val gpx = File(app.filesDir, "route.gpx").apply {
            writeText(
                """<gpx><trk><trkseg><trkpt lat="22.540" lon="114.050"/><trkpt lat="22.545" lon="114.055"/>""" +
                    """<trkpt lat="22.550" lon="114.060"/></trkseg></trk></gpx>"""
            )
        }
        val create = Robolectric.buildActivity(CreateSportPreviewActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        // The route button starts a picker for a result. The test answers it directly with the
        // file's path under the path extra rather than running the picker.
        create.findViewById<View>(R.id.btn_add_route).performClick()
        val picker = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("path", gpx.path))
        create.findViewById<View>(R.id.tv_title_create).performClick()
        // The create screen finishes when creation is done, so this wait covers the server round
        // trip.
        waitFor { create.isFinishing }

        BleConnector.init(app)
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // the sport live screen listens to the watch through the gate (SportLiveActivity.onCreate)
        SportLiveWatchGate.ensureBleCallback()
        // Connecting is asynchronous, so up to 5 seconds are allowed before the watch counts as
        // available.
        waitFor(5_000) { BleConnector.isAvailable() }
        // Sport type 1 starts at the route's middle track point.
        watch.startSport(1, 22.545f, 114.055f)
        // Status 1 is the started state. The wait ends only once the watch's start message has
        // passed through the gate.
        waitFor { SportLiveWatchGate.getCurrentTeam()?.status == 1 }
        // The finished create activity is returned because it serves as the launcher for openMap.
        return create to SportLiveWatchGate.getCurrentTeam()!!
    }

    /** The live map as the entry router opens it for [team]. */
    private fun openMap(from: Activity, team: TeamDetailData): SportLiveMapActivity {
        // start only records the intent on the shadow. The activity is then built from that same
        // intent so its extras reach the screen.
        SportLiveMapActivity.start(from, team)
        return Robolectric.buildActivity(SportLiveMapActivity::class.java, shadowOf(from).nextStartedActivity)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
    }

    @Test
    fun aStartedLiveSportShowsItsRouteAndElapsedTime() {
        val (create, team) = createAndStart()
        // in mainland China the map is Baidu's, whose stand-in keeps what is drawn on it
        MyPreference.default.put("LOCATION_WHERE", true)

        val map = openMap(create, team)
        // The polyline is read lazily because the route is drawn after loading. lastOrNull picks
        // the most recently added one.
        val line = { map.binding.bMapView.map.overlays.filterIsInstance<Polyline>().lastOrNull() }
        val time = map.findViewById<TextView>(R.id.tv_stat_1)
        // Both conditions are awaited because the route and the mm:ss elapsed time can each appear
        // later than the other.
        waitFor { line() != null && time.text.matches(Regex("\\d\\d:\\d\\d")) }

        // The team's sport mode matches the type the watch started with.
        assertEquals(1, team.sportMode)
        assertEquals(3, line()!!.points.size)
        assertEquals(map.getString(R.string.sport_live_sport_time), map.findViewById<TextView>(R.id.tv_stat_1_label).text)
        assertTrue(time.text.toString(), time.text.matches(Regex("\\d\\d:\\d\\d")))
    }

    @Test
    fun sharingTheLiveSportSendsItsActiveMapLink() {
        StandIns.start(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The team is built by hand with id 7 and share code T7 already set, so no sport has to be
        // created.
        val map = openMap(from, TeamDetailData("7", "Live", 1, 0L, shareCode = "T7"))

        map.findViewById<View>(R.id.iv_share).performClick()

        val chooser = shadowOf(map).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent. Its text ends in the active map page, with teamId and
        // shareCode as query parameters.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(
            "I am doing sport now, follow me live: ${Api.BASE_URL}/web/help/example_activeMap.html?teamId=7&shareCode=T7",
            send.getStringExtra(Intent.EXTRA_TEXT),
        )
    }

    @Test
    fun aLiveSportWithoutAShareCodeIsNotShared() {
        StandIns.start(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // no share code, none cached, and no signed-in user to ask the server for one
        SpStore.userSp.remove("com.telnevio.smartv3.model.AppUser")
        // Team 8 is built without a share code.
        val map = openMap(from, TeamDetailData("8", "Live", 1, 0L))

        map.findViewById<View>(R.id.iv_share).performClick()
        // Idling lets the toast posted by the failed share attempt show before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // A missing chooser intent means nothing was shared.
        assertNull(shadowOf(map).nextStartedActivity)
        // The toast's text is read from its standard message view.
        assertEquals(
            map.getString(R.string.share_content_empty),
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString(),
        )
    }
}
