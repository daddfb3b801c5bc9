package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.sport_live.SportLiveMapActivity
import com.telnevio.smartv3.ui.device.FirmwareRepairNActivity
import com.telnevio.smartv3.ui.order.OrderListActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Me2FragmentTest {
    @Test
    fun showsTheUsersRowAndItsOrdersRowOpensTheOrders() {
        // Stores the user as JSON under `AppUser`'s class name, before the fragment reads it on
        // creation.
        SpStore.userSp.put(AppUser::class.java.name, """{"identity":"u7","nickname":"Ann"}""")
        // A plain `AppCompatActivity` is built, so the test can host the fragment without its
        // usual screen.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // `commitNow` attaches the fragment synchronously, so its views exist when the looper is
        // drained.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Me2Fragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ann", activity.findViewById<TextView>(R.id.edt_nickname).text.toString())
        // The ID row shows the identity with the `ID:` prefix.
        assertEquals("ID:u7", activity.findViewById<TextView>(R.id.userID).text.toString())
        activity.findViewById<View>(R.id.btOrder).performClick()
        // `nextStartedActivity` removes the intent it returns, so the next check sees only the
        // firmware-repair intent.
        assertEquals(OrderListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.btFirmwareRepair).performClick()
        assertEquals(FirmwareRepairNActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theLiveSportRowOpensTheUsersLiveOnTheMap() {
        val server = StandInServer.start()
        SpStore.defaultSp.put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        SpStore.userSp.put(AppUser::class.java.name, """{"identity":"u7"}""")
        // Form fields for a team owned by the same identity as the stored user.
        val form = FormBody.Builder().add("identity", "u7").add("teamName", "Live run").add("sportType", "9").add("type", "2").build()
        // The call runs synchronously before the fragment opens, so the team exists when the row
        // is clicked; `close()` releases the response.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/sport/team/create").post(form).build()).execute().close()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Me2Fragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.btSportLive).performClick()
        // Waits for any started intent instead of checking at once after the click.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SportLiveMapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
