package com.android.mltcode.paycertificationapi

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import java.util.Locale

/**
 * What this build of the app offers and how the user's state gates it: the server in use, the
 * signed-in user, the consent, the time format, where the user is, and the features of this flavour.
 */
object AppFeatureGate {
    /** Key under which the main screen's guide is marked as shown. */
    const val GUIDE_SHOWN = "MAIN_GUIDE_SHOWN"

    private const val APP_KEY = "smartv3"

    private const val GUIDE_HOST = "https://api.guide-host.example/web/guide/dist/"

    // ---- user and server ----

    /** The signed-in user's identity (stored with the user), empty when nobody is signed in. */
    @JvmStatic
    fun getUserIdentity(): String {
        val json = SpStore.userSp.getString("com.telnevio.smartv3.model.AppUser")
        if (json.isNullOrEmpty()) return ""
        return runCatching {
            JsonParser.parseString(json).asJsonObject.get("identity")?.takeIf { !it.isJsonNull }?.asString ?: ""
        }.getOrDefault("")
    }

    val userIdentity: String
        @JvmName("userIdentity") get() = getUserIdentity()

    fun isPrivacyAgreed(): Boolean = PreferenceHolder.prefs.getBoolean(PreferenceKeys.PRIVACY_AGREE, false)

    fun isLoggedInWithPrivacy(): Boolean = isPrivacyAgreed() && getUserIdentity().isNotEmpty()

    fun isNotLoggedInAndNoSession(): Boolean = getUserIdentity().isEmpty()

    /** True while the developer has switched to the dev or test server. */
    fun isDevOrTestServerAlias(): Boolean {
        val server = SpStore.developerSp.getString(PreferenceKeys.SERVER_NAME, "").lowercase(Locale.ROOT)
        return server == "dev" || server == "test"
    }

    /** True while the user's membership runs past now. */
    fun isServerDateNewer(): Boolean = SpStore.userSp.getLong(PreferenceKeys.USER_MEMBER_DATA_TIME, 0L) > System.currentTimeMillis()

    fun isBoundWithLastDevice(): Boolean = !SpStore.defaultSp.getString(PreferenceKeys.LAST_BIND_DEVICE_DATA, "").isNullOrEmpty()

    fun getAppKey(): String = APP_KEY

    /** The server the app talks to (Api.BASE_URL), ending in its separator: its web pages' paths are put after it. */
    fun getApiHostUrl(): String = Api.BASE_URL.removeSuffix("/") + "/"

    val apiHostUrl: String
        @JvmName("apiHostUrl") get() = getApiHostUrl()

    // ---- time format ----

    fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(Utils.getApp())

    fun hourFormat(): Boolean = is24HourFormat()

    fun hourSystem(): Boolean = is24HourFormat()

    fun timeFormat(): Boolean = is24HourFormat()

    fun app24HourFormat(): Boolean = is24HourFormat()

    // ---- where the user is ----

    /** Stores the user's country (network, else locale) under LOCATION_WHERE and tells the listeners. */
    fun cacheLocationWhere(context: Context) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country = telephony?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
        SpStore.defaultSp.put(PreferenceKeys.LOCATION_WHERE, country.uppercase(Locale.ROOT))
        EventBus.postEvent(PreferenceKeys.LOCATION_WHERE)
    }

    fun isNotInChina(): Boolean = SpStore.defaultSp.getString(PreferenceKeys.LOCATION_WHERE, "") != "CN"

    // ---- the main screen's guide ----

    /** True until the guide has been shown once. */
    fun shouldShowGuide(): Boolean = !SpStore.defaultSp.getBoolean(GUIDE_SHOWN, false)

    fun markGuideShown() = SpStore.defaultSp.put(GUIDE_SHOWN, true)

    // ---- this flavour's features ----

    fun isAiCoachEnabled(): Boolean = true

    fun isTrainingCardsEnabled(): Boolean = true

    /** No watch is told apart by its BLE name in this flavour. */
    fun isBleNameSpecial(): Boolean = false

    fun isEnabled(): Boolean = true

    fun isFeatureRestricted(): Boolean = false

    fun isFeedbackEnabled(): Boolean = true

    fun isHelpEnabled(): Boolean = true

    fun isTalkEnabled(): Boolean = false

    fun isInternalNoticeEnabled(): Boolean = true

    fun isMarqueeTipEnabled(): Boolean = false

    fun isNewDeviceListEnabled(): Boolean = true

    fun isOnlineWatchFace(): Boolean = true

    fun isWatchFaceV2(): Boolean = true

    fun isPermissionSettingEnabled(): Boolean = true

    fun isPowerSupportedV2(): Boolean = true

    fun isQrScanEnabled(): Boolean = true

    fun isRepairEntryHidden(): Boolean = false

    fun isThemeSwitchEnabled(): Boolean = true

    fun isTodayDataEnabled(): Boolean = true

    fun isHealthReportHidden(): Boolean = false

    fun isTransverseStepOnly(): Boolean = false

    fun isV1Enabled(): Boolean = true

    fun isV2Enabled(): Boolean = true

    fun isClassicBtDisabled(): Boolean = false

    fun requiresBackgroundLocation(): Boolean = false

    fun needsRefreshDeviceInfo(): Boolean = false

    /** No device of another maker is handled apart in this flavour. */
    fun isThirdPartyDevice(name: String?): Boolean = false

    fun getThirdPartyTipRes(): Int = R.string.third_party_device_tip

    /** The user confirmed the third-party tip: the add-device screen closes. */
    fun onAction(activity: Activity) = activity.finish()

    // ---- help pages ----

    fun openBleFaq(context: Context) = openGuide(context, 2)

    fun openRingFaq(activity: Activity) = openGuide(activity, 3)

    private fun openGuide(context: Context, pid: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$GUIDE_HOST?pid=$pid&app=${getAppKey()}"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /** The server the app runs against, as the developer picks it, and what the bound watch runs. */
    object RunningStateChecker {
        val SERVERS = arrayOf("release", "test", "dev")

        fun isServerDateNewer(): Boolean = AppFeatureGate.isServerDateNewer()

        fun isNotPrototypeR1386(): Boolean = BleCache.mPrototype != "R1386"

        fun isBloodPressureSupported(): Boolean = BleCache.mDataKeys.contains(BleKey.BLOOD_PRESSURE.mKey)

        fun isClassicConnected(): Boolean = ClassicBluetoothHelper.isConnected()

        /** Lets the developer pick the server; the choice is kept under SERVER_NAME (see isDevOrTestServerAlias). */
        fun openServerSelect(activity: Activity) {
            val current = SERVERS.indexOf(SpStore.developerSp.getString(PreferenceKeys.SERVER_NAME, "release"))
            AlertDialog.Builder(activity)
                .setSingleChoiceItems(SERVERS, current) { dialog, which ->
                    SpStore.developerSp.put(PreferenceKeys.SERVER_NAME, SERVERS[which])
                    dialog.dismiss()
                }
                .show()
        }
    }

    /** Asks for the user to sign in: the listeners of NO_LOGIN open the sign-in. */
    fun requestLogin(activity: Activity) = EventBus.postEvent(NO_LOGIN)
}

/** The same gate under the name other files use. */
typealias FeatureGate = AppFeatureGate
