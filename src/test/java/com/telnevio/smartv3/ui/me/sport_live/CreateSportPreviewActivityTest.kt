package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.app.Application
import android.view.View
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.waitFor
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
class CreateSportPreviewActivityTest {
    @Test
    fun aLiveSportCreatedOnTheServerHandsBackItsTeamAndShareCode() {
        StandIns.start(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", """{"identity":"u1"}""")
        val controller = Robolectric.buildActivity(CreateSportPreviewActivity::class.java)
        // The theme is set on the not-yet-created activity because setup runs onCreate, which
        // inflates the AppCompat layout.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.findViewById<View>(R.id.tv_title_create).performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val teamId = shadowOf(activity).resultIntent.getStringExtra("teamId")!!
        // The share code must be the team id with a T in front, so team 42 gives T42.
        assertEquals("T$teamId", shadowOf(activity).resultIntent.getStringExtra("shareCode"))
    }
}
