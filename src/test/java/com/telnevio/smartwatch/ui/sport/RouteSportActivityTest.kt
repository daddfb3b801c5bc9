/*
 * Tests the route-drawing screen together with the route list screen, TeamRouteTrajectoryActivity.
 * drawLakeLoop taps two points on the map, names the route and saves it. The tests then check that
 * the list sees the saved route, either when the list is opened afterwards in a picking mode or
 * when it was already open beneath the drawing screen. The second test also deletes the route
 * through the item's popup menu.
 */
package com.telnevio.smartwatch.ui.sport

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.team_sports.TeamRouteTrajectoryActivity
import com.telnevio.smartwatch.utils.GPXParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteSportActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the activity with the optional intent and applies a NoActionBar AppCompat theme
     * before setup. It then idles so that work posted during creation has run before the activity
     * is returned.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get().also { idle() }
    }

    /**
     * Sends a lone ACTION_UP with meta state 0 and no ACTION_DOWN before it, so each tap counts
     * only if the map acts on the up event alone.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Draws a route of two points on the map screen and saves it as "Lake loop". */
    private fun drawLakeLoop(): RouteSportActivity {
        val make = start(RouteSportActivity::class.java)
        val map = make.findViewById<View>(R.id.map_view)
        tap(map, 40f, 40f)
        tap(map, 200f, 160f)
        make.findViewById<EditText>(R.id.et_name).setText("Lake loop")
        make.findViewById<View>(R.id.bt_save).performClick()
        return make
    }

    @Test
    fun aRouteDrawnOnTheMapIsKeptAndPickedFromTheRouteList() {
        assertTrue(drawLakeLoop().isFinishing)

        // With an mArg1 extra of 3, clicking an item sets an activity result, as the assertions
        // below check.
        val intent = Intent(RuntimeEnvironment.getApplication(), TeamRouteTrajectoryActivity::class.java).putExtra("mArg1", 3)
        val pick = start(TeamRouteTrajectoryActivity::class.java, intent)
        val route = pick.mList.single()
        assertEquals("Lake loop", route.name)
        // The saved file is parsed as GPX, and both tapped points must come back as locations.
        assertEquals(2, GPXParser.parseGPXFile(route.filePath)!!.locationList.size)
        pick.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        // Because the default is 0, a missing "id" extra passes only if the route's id is itself
        // 0.
        assertEquals(route.id, shadowOf(pick).resultIntent.getIntExtra("id", 0))
    }

    @Test
    fun aRouteDrawnOnTheMapFromTheOpenRouteListShowsInItOnReturn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeamRouteTrajectoryActivity::class.java)
        // Started without extras and left open while the drawing screen runs on top of it.
        val list = start(TeamRouteTrajectoryActivity::class.java, intent)
        drawLakeLoop()
        // Lets the list react to the drawing screen finishing before its list is read.
        idle()

        assertEquals(listOf("Lake loop"), list.mList.map { it.name })
        assertEquals(1, list.recyclerView.adapter!!.itemCount)
        // The more button opens a popup, and clicking the first child of that popup's content
        // removes the route, so the adapter ends empty.
        list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup).getChildAt(0).performClick()
        idle()
        assertEquals(0, list.recyclerView.adapter!!.itemCount)
    }
}
