package com.telnevio.smartv3.ui.sport

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.android.mltcode.paycertificationapi.SportModeChecker
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.sport.v2fragment.AppNoGpsStartSportFragment
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Sport2FragmentTest {

    @After
    fun tearDown() {
        // Unbinding and then draining the main looper leaves no watch bound for the next test.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startOnTheSportTabsIndoorPageStartsThatSport() {
        val app = RuntimeEnvironment.getApplication()
        // The BLE cache is initialised before connectWatch uses the connector.
        BleCache.init(app)
        connectWatch()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The host is only created at this point, so the fragment is added before start and resume
        // bring both up together.
        val host = controller.create().get()
        val tab = Sport2Fragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        controller.start().resume().visible()
        // Idling lets the pager build its first pages.
        shadowOf(Looper.getMainLooper()).idle()

        // The first page without GPS (indoor).
        val indoor = SportModeChecker.getSportModes().indexOfFirst { !SportModeChecker.isGpsMode(it) }
        tab.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = indoor
        // Idling lets the pager create the child page for the new position before it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle()
        val page = tab.childFragmentManager.fragments.first { it is AppNoGpsStartSportFragment }
        page.requireView().findViewById<View>(R.id.btn_start).performClick()

        val started = shadowOf(host).nextStartedActivity
        assertEquals(AppStartSportActivity::class.java.name, started.component!!.className)
        // The mode sent under mArg1 must be the one at the selected page's index.
        assertEquals(SportModeChecker.getSportModes()[indoor], started.getIntExtra("mArg1", -1))
    }
}
