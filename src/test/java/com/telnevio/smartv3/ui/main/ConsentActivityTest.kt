/*
 * Tests the consent screen and the app's start under Robolectric. On a first start, the agree
 * button shows, no screen opens and no initializer has run. Agreeing stores the privacy_agree
 * flag, posts one privacy_agree event, runs the initializers in the listed order and opens the
 * main screen. With consent already stored, a new NApp runs the initializers in onCreate only when
 * the process list gives its pid the bare package name, and the consent screen forwards at once.
 * setUp and tearDown both clear the flag, and tearDown unregisters the listener after every test.
 */
package com.telnevio.smartv3.ui.main

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.View
import com.android.mltcode.paycertificationapi.AlipayProxyInitializer
import com.android.mltcode.paycertificationapi.CacheInitializer
import com.android.mltcode.paycertificationapi.CrashInitializer
import com.android.mltcode.paycertificationapi.DatabaseInitializer
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.HttpInitializer
import com.android.mltcode.paycertificationapi.ImageInitializer
import com.android.mltcode.paycertificationapi.NotificationInitializer
import com.android.mltcode.paycertificationapi.PermissionInitializer
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.android.mltcode.paycertificationapi.PushInitializer
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.SyncInitializer
import com.android.mltcode.paycertificationapi.ThemeInitializer
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.NApp
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.initializer.StockInitializer
import com.telnevio.smartv3.initializer.UtilInitializer
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.initializer.WorkInitializer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The app's start, under the application the manifest names (NApp). */
@RunWith(RobolectricTestRunner::class)
class ConsentActivityTest {
    /** BaseApp's initializers in its order, then NApp's own (the AI coach's class is not in the app). */
    private val initializers = listOf(
        UtilInitializer, PushInitializer, DatabaseInitializer, BleInitializer, AlipayProxyInitializer,
        WeatherInitializer, AGPSInitializer, SyncInitializer, HttpInitializer, WorkInitializer,
        NotificationInitializer, StockInitializer, ThemeInitializer, CacheInitializer, CrashInitializer,
        ImageInitializer, PermissionInitializer,
    )

    /**
     * Collects every payload posted under the privacy_agree tag, so a test can count how often
     * consent was announced.
     */
    class Listener {
        val received = ArrayList<Any>()

        @Subscribe(tag = "privacy_agree")
        fun onPrivacyAgreed(data: Any) {
            received.add(data)
        }
    }

    /**
     * One listener per test instance; only the tests that count events register it, and tearDown
     * unregisters it after every test.
     */
    private val listener = Listener()

    @Before
    fun setUp() {
        // utilcode keeps the application it was given first; each test has its own.
        Utils.init(RuntimeEnvironment.getApplication())
        // With the flag cleared, ConsentActivity sees a first start unless a test stores consent
        // itself, as the later-start test does.
        PreferenceHolder.prefs.remove("privacy_agree", true)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        // The preference stores outlive one test's application, so the next one starts without consent.
        PreferenceHolder.prefs.remove("privacy_agree", true)
    }

    @Test
    fun firstStartShowsTheConsentAndAgreeingStoresPostsRunsTheInitializersAndOpensTheMainScreen() {
        // initializedInitializers is read before and after the click to show that agreeing, not
        // the start itself, runs the initializers.
        val app = RuntimeEnvironment.getApplication() as NApp
        // The listener is registered before the activity is built, so the event posted on
        // agreement reaches it.
        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.agree).visibility)
        // Before agreeing, no screen has been started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(app.initializedInitializers.isEmpty())

        activity.findViewById<View>(R.id.agree).performClick()

        // One click has three effects: the flag is stored, exactly one event is posted, and all
        // initializers run in order.
        assertTrue(PreferenceHolder.prefs.getBoolean("privacy_agree", false))
        assertEquals(1, listener.received.size)
        assertEquals(initializers, app.initializedInitializers.toList())
        // MAIN_ACTIVITY is the class name the consent screen opens after agreement; the screen
        // then finishes itself.
        assertEquals(ConsentActivity.MAIN_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // A second event runs none again.
        EventBus.getDefault().post(true, "privacy_agree")
        // The list is unchanged after a repeated event, so the initializers do not run a second
        // time.
        assertEquals(initializers, app.initializedInitializers.toList())
    }

    @Test
    fun aLaterStartRunsTheInitializersAtOnceInTheMainProcessOnlyAndGoesStraightToTheMainScreen() {
        // Consent is stored before any application is built, so each startApp below sees a later
        // start.
        PreferenceHolder.prefs.put("privacy_agree", true, true)
        val manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        // The entry carries this process's pid under the ":remote" name, so the app finds itself
        // outside its main process.
        val other = ActivityManager.RunningAppProcessInfo("com.telnevio.smartv3:remote", Process.myPid(), null)
        shadowOf(manager).setProcesses(listOf(other))
        // With that process entry, onCreate runs no initializer.
        assertTrue(startApp().initializedInitializers.isEmpty())

        // The same pid under the bare package name counts as the main process, so a fresh NApp
        // runs every initializer in the listed order during onCreate.
        shadowOf(manager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("com.telnevio.smartv3", Process.myPid(), null)))
        assertEquals(initializers, startApp().initializedInitializers.toList())

        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        // With consent stored, the screen never shows the agree button, goes straight on and posts
        // no event.
        assertNull(activity.findViewById<View>(R.id.agree))
        assertEquals(ConsentActivity.MAIN_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(listener.received.isEmpty())
    }

    /** A new start of the app: a new NApp on this context. */
    private fun startApp(): NApp = NApp().apply {
        // attachBaseContext is protected, so it is called by reflection. Attaching the test
        // application's base context before onCreate makes the new NApp read the process list set
        // on that context's ActivityManager.
        ReflectionHelpers.callInstanceMethod<Any>(this, "attachBaseContext", ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication().baseContext))
        onCreate()
    }

    @Test
    fun disagreeingClosesTheAppWithoutConsent() {
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        // Disagreeing finishes the activity without storing consent or opening any screen.
        activity.findViewById<View>(R.id.disagree).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(PreferenceHolder.prefs.getBoolean("privacy_agree", false))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
