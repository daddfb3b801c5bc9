package com.telnevio.smartv3.ui.main

import android.app.Application
import android.view.View
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.android.mltcode.paycertificationapi.Subscribe
import com.telnevio.smartv3.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentActivityTest {
    class Listener {
        val received = ArrayList<Any>()

        @Subscribe(tag = "privacy_agree")
        fun onPrivacyAgreed(data: Any) {
            received.add(data)
        }
    }

    private val listener = Listener()

    @Before
    fun setUp() {
        // The preference stores outlive one test's application, so each test starts without consent.
        PreferenceHolder.prefs.remove("privacy_agree", true)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(listener)

    @Test
    fun firstStartShowsTheConsentAndAgreeingStoresPostsAndOpensTheMainScreen() {
        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.agree).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<View>(R.id.agree).performClick()

        assertTrue(PreferenceHolder.prefs.getBoolean("privacy_agree", false))
        assertEquals(1, listener.received.size)
        assertEquals(ConsentActivity.MAIN_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLaterStartGoesStraightToTheMainScreen() {
        PreferenceHolder.prefs.put("privacy_agree", true, true)
        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        assertNull(activity.findViewById<View>(R.id.agree))
        assertEquals(ConsentActivity.MAIN_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(listener.received.isEmpty())
    }

    @Test
    fun disagreeingClosesTheAppWithoutConsent() {
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.disagree).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(PreferenceHolder.prefs.getBoolean("privacy_agree", false))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
