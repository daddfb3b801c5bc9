package com.telnevio.smartv3.ui.me.team_sports.tools

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.time.Duration
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TeamLocation
import com.telnevio.smartv3.network.NetWorkUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.component.BleConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeamLocationReporterTest {
    private inline fun <reified T> post(path: String, params: Map<String, String>): T? {
        var done = false
        var value: T? = null
        NetWorkUtils.post(path, params, object : ResultCallback<T> {
            override fun handleResponse(response: T?) {
                value = response
                done = true
            }

            override fun handleError(error: String) {
                done = true
            }
        })
        waitFor { done }
        return value
    }

    @Suppress("UNCHECKED_CAST")
    private fun member(teamId: String, userId: String): Map<String, Any>? {
        val team = post<Map<String, Any>>("/sport/team/detail", mapOf("identity" to "leader", "teamId" to teamId))!!
        return (team["members"] as List<Map<String, Any>>).firstOrNull { it["userId"] == userId }
    }

    /** A new team with the runner in it, no watch bound and the phone's GPS on: its id and the phone's location manager. */
    private fun runnerInNewTeam(teamName: String): Pair<String, LocationManager> {
        StandIns.start(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", "{\"identity\":\"runner\"}")
        val team = post<Map<String, Any>>("/sport/team/create", mapOf("identity" to "leader", "teamName" to teamName, "type" to "1"))!!
        val teamId = (team["teamId"] as Number).toLong().toString()
        post<Map<String, Any>>("/sport/team/join", mapOf("identity" to "runner", "teamId" to teamId))

        // No watch is bound (an earlier test may have left one), so the reporter follows the phone's location.
        if (BleConnector.isAvailable()) BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        // utilcode keeps the first test's application; the phone's location lives in this one.
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return teamId to locationManager
    }

    /** Joins [teamId] and gives the phone a fix at [lat], [lng], then waits for the runner's report. */
    private fun joinAndReport(teamId: String, locationManager: LocationManager, lat: Double, lng: Double) {
        TeamLocationReporter.joinTeam(teamId)
        // Reports are at least 8 s apart, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
        waitFor { member(teamId, "runner")?.get("lat") != null }
    }

    @Test
    fun joinedMemberReportsItsLocationThenLeaves() {
        val (teamId, locationManager) = runnerInNewTeam("Runners")
        joinAndReport(teamId, locationManager, 39.908, 116.397)

        val reported = member(teamId, "runner")!!
        assertEquals(39.908, reported["lat"].toString().toDouble(), 1e-4)
        assertEquals(116.397, reported["lng"].toString().toDouble(), 1e-4)

        TeamLocationReporter.endTeam()
        waitFor { member(teamId, "runner") == null }
        assertNull(member(teamId, "runner"))
    }

    @Test
    fun theFirstPhoneFixAddsNoDistanceFromALastSavedPlaceElsewhere() {
        val (teamId, locationManager) = runnerInNewTeam("Walkers")
        // the phone's last place, saved on an earlier day in another city
        MyPreference.getDefault().put(TeamLocation::class.java.name, "{\"latitude\":31.23,\"longitude\":121.47}")
        joinAndReport(teamId, locationManager, 22.54, 114.05)

        assertEquals(0.0, member(teamId, "runner")!!["distance"].toString().toDouble(), 0.0)
        TeamLocationReporter.endTeam()
        waitFor { member(teamId, "runner") == null }
    }
}
