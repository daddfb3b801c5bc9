package com.telnevio.smartv3.ui.me.sport_live

import android.app.Application
import android.os.Looper
import android.view.View
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.start.StandIns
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
class SportLiveActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    @Test
    fun theUsersLiveSportIsShownAndCancellingDissolvesIt() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", """{"identity":"u1"}""")
        var created = false
        NetWorkUtils.post("/sport/team/create", mapOf("identity" to "u1", "teamName" to "Live", "type" to "2", "sportType" to "9"),
            object : ResultCallback<Map<String, Any>> {
                override fun handleResponse(response: Map<String, Any>?) { created = true }
                override fun handleError(error: String) { created = true }
            })
        waitFor { created }

        val controller = Robolectric.buildActivity(SportLiveActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val actions = activity.findViewById<View>(R.id.ll_created_actions)
        waitFor { actions.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, actions.visibility)

        activity.findViewById<View>(R.id.btn_cancel_preview).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.action2).performClick()
        val create = activity.findViewById<View>(R.id.btn_create_preview)
        waitFor { create.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, create.visibility)
        assertEquals(View.GONE, actions.visibility)
    }
}
