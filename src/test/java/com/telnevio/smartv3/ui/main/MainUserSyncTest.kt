/*
 * Checks how the stored user profile is kept in step with the server that StandIns.start runs
 * before each test. serverUser posts an info request and waits until either callback fires, giving
 * null on error. The first test leaves a profile marked as not sent and checks that opening
 * MainActivity resends it, clears the flag and takes the server's phone. The second drives
 * UpdateUserInfoCallback directly, with false to take or merge the server's profile and true only
 * to check its platform entry.
 */
package com.telnevio.smartv3.ui.main

import android.widget.TextView
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.ThirdPlatform
import com.telnevio.smartv3.network.AppUserInfo
import com.telnevio.smartv3.network.AppUserUpdate
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainUserSyncTest {
    /**
     * The user is kept as JSON in userSp under the AppUser class name; this reads it back the way
     * the tests write it.
     */
    private fun storedUser(): AppUser = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)

    private fun serverUser(identity: String): AppUser? {
        // Both locals are written from the callback and read after the wait.
        var user: AppUser? = null
        var done = false
        NetWorkUtils.post(AppUserInfo.URL, mapOf(AppUserInfo.IDENTITY to identity), object : ResultCallback<AppUser> {
            override fun handleResponse(response: AppUser?) { user = response; done = true }
            // An error ends the wait with user still null, so an unknown identity returns null
            // rather than blocking.
            override fun handleError(error: String) { done = true }
        })
        waitFor { done }
        return user
    }

    @Before
    fun startServer() = StandIns.start(RuntimeEnvironment.getApplication())

    @Test
    fun mainScreenResendsAFailedProfileAndTakesTheServersPhone() {
        // The server knows the user's phone; the sign-in could not send their profile.
        NetWorkUtils.post(AppUserUpdate.URL, mapOf(AppUserUpdate.IDENTITY to "u5", "phone" to "555"), object : ResultCallback<Any> {
            override fun handleResponse(response: Any?) {}
            override fun handleError(error: String) {}
        })
        waitFor { serverUser("u5") != null }
        // The local copy has a nickname but no phone, and the error flag marks it as not yet sent.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = "u5", nickname = "Ann")))
        SpStore.userSp.put(PreferenceKeys.IS_LOGIN_USERINFO_ERROR, true)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The wait ends only when both effects have happened: the flag is cleared and the server's
        // phone is in the local copy.
        waitFor { !SpStore.userSp.getBoolean(PreferenceKeys.IS_LOGIN_USERINFO_ERROR, true) && storedUser().phone == "555" }

        // The server now holds the local nickname too, so the sync sent the local fields and kept
        // the server's phone.
        assertEquals("Ann", serverUser("u5")!!.nickname)
        assertEquals("555", storedUser().phone)
        assertFalse(SpStore.userSp.getBoolean(PreferenceKeys.IS_LOGIN_USERINFO_ERROR, true))
    }

    @Test
    fun serverProfileIsTakenMergedOrOnlyCheckedAsAsked() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // local supplies only unit 1 to the expected results below.
        val local = AppUser(identity = "u6", unit = 1)

        // No height in the phone's cache: the server's profile is taken as it is, in the phone's unit.
        SpStore.objectEditorSp.put(AppUser::class.java.name, Gson().toJson(AppUser(height = 0f)))
        UpdateUserInfoCallback(false, activity, local).handleResponse(AppUser(identity = "u6", nickname = "", height = 180f))
        // Worked example: the cache has height 0, so the server's profile (blank nickname, height
        // 180) is stored as it is, with unit 1 taken from local.
        assertEquals(AppUser(identity = "u6", nickname = "", height = 180f, unit = 1), storedUser())

        // A full cache: the server's blanks are filled from it.
        SpStore.objectEditorSp.put(AppUser::class.java.name, Gson().toJson(AppUser(nickname = "Bo", height = 175f, weight = 70f)))
        // The server sends a blank nickname and a weight of 0. Only those two are filled from the
        // cache, giving the cached nickname and 70. The expected height stays at the AppUser
        // default, not the cached 175.
        UpdateUserInfoCallback(false, activity, local).handleResponse(AppUser(identity = "u6", nickname = "", weight = 0f))
        assertEquals(AppUser(identity = "u6", nickname = "Bo", weight = 70f, unit = 1), storedUser())

        // Only checking: a WeChat sign-in without its union id is to be signed in again; the profile stays.
        val wechat = ThirdPlatform(platform = "We Chat", projectId = 2, openId = "o1", unionId = "", replaced = 1)
        // With true, nothing is stored as the profile, so the nickname from the previous step
        // stays. The platform entry's openId and replaced flag go to defaultSp, and its empty
        // unionId brings up the sign-in-again popup.
        UpdateUserInfoCallback(true, activity, local).handleResponse(AppUser(identity = "u6", nickname = "Cy", thirdPlatform = wechat))
        assertEquals("o1", SpStore.defaultSp.getString("OID_OPENID_DATA"))
        assertEquals(1, SpStore.defaultSp.getInt("OID_WE_CHAT_IS_REPLACED"))
        assertEquals("Bo", storedUser().nickname)
        // latestPopupWindow is the last popup the application shadow recorded; its tv_content id
        // comes from another module's R.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertEquals(activity.getString(R.string.wechat_out_login), popup.contentView.findViewById<TextView>(com.valrevia.navi.R.id.tv_content).text.toString())
    }
}
