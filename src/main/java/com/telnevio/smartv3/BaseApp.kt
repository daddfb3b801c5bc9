/*
 * Application base class that decides which startup initializers run and when. In the app's main
 * process, once the "privacy_agree" preference is true, collectInitializers adds fifteen fixed
 * initializers to the caller's set, plus a coach initializer found by reflection when the feature
 * gate allows it; otherwise it adds nothing. onCreate always sets up skins and activity lifecycle
 * callbacks. If consent is not stored yet, it subscribes to the event bus so that a later
 * "privacy_agree" event calls initInitializers. onTerminate unregisters the callbacks kept from
 * onCreate.
 */
package com.telnevio.smartv3

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.CallSuper
import androidx.multidex.MultiDex
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.AppInitializer
import com.android.mltcode.paycertificationapi.AppLifecycleCallbacks
import com.android.mltcode.paycertificationapi.CacheInitializer
import com.android.mltcode.paycertificationapi.CrashInitializer
import com.android.mltcode.paycertificationapi.DatabaseInitializer
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.AlipayProxyInitializer
import com.android.mltcode.paycertificationapi.HttpInitializer
import com.android.mltcode.paycertificationapi.NotificationInitializer
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.android.mltcode.paycertificationapi.PushInitializer
import com.android.mltcode.paycertificationapi.SkinInitializer
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.SyncInitializer
import com.android.mltcode.paycertificationapi.ThemeInitializer
import com.brinomex.androidbase.base.BaseApplication
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.initializer.StockInitializer
import com.telnevio.smartv3.initializer.UtilInitializer
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.initializer.WorkInitializer

@SuppressLint("Registered")
open class BaseApp : BaseApplication() {
    /**
     * Kept so onTerminate can unregister the exact instance registered in onCreate; null until
     * onCreate runs.
     */
    @JvmField
    var lifecycleCallbacks: AppLifecycleCallbacks? = null

    // Looks up the coach initializer singleton by reflection; null if it is not available
    fun loadAiCoachInitializer(): AppInitializer? {
        // INSTANCE is the static field a Kotlin object declaration exposes, so it is read with a
        // null receiver; runCatching turns a missing class or field into null, and the safe cast
        // gives null for an object that is not an AppInitializer.
        return runCatching {
            val target =
                Class.forName("com.telnevio.smartv3.ui.sport.coach.AICoachInitializer").getDeclaredField("INSTANCE").get(null)
            target as? AppInitializer
        }.getOrNull()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Done right after the base context is attached, so classes in secondary dex files can
        // load before onCreate.
        MultiDex.install(this)
    }

    @CallSuper
    override fun collectInitializers(initInitializers: MutableSet<AppInitializer>) {
        // Both tests must pass: the process name equals the package name only in the main process,
        // so other processes and users who have not consented get an empty list.
        val result = if (AppUtils.getAppPackageName() == ProcessUtils.getCurrentProcessName() &&
            PreferenceHolder.prefs.getBoolean("privacy_agree", false)
        ) {
            mutableListOf<AppInitializer>(
                UtilInitializer,
                PushInitializer,
                DatabaseInitializer,
                BleInitializer,
                AlipayProxyInitializer,
                WeatherInitializer,
                AGPSInitializer,
                SyncInitializer,
                HttpInitializer,
                WorkInitializer,
                NotificationInitializer,
                StockInitializer,
                ThemeInitializer,
                CacheInitializer,
                CrashInitializer,
            ).apply {
                // The gate is checked first, so reflection is only attempted when the feature is
                // on, and a null lookup adds nothing.
                if (AppFeatureGate.isAiCoachEnabled()) {
                    loadAiCoachInitializer()?.let(::add)
                }
            }
        } else {
            emptyList()
        }
        // The target is a set, so an initializer already present is not added a second time.
        initInitializers.addAll(result)
    }

    override fun onCreate() {
        super.onCreate()
        // These steps run in every process and regardless of consent, unlike the collected
        // initializers.
        AppFeatureGate.cacheLocationWhere(this)
        SkinInitializer.initialize(this)

        lifecycleCallbacks = AppLifecycleCallbacks(this).also(::registerActivityLifecycleCallbacks)
        // The subscription is only made while consent is missing, so onPrivacyAgreed can fire at
        // most once per registration.
        if (!PreferenceHolder.prefs.getBoolean("privacy_agree", false)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(tag = "privacy_agree")
    fun onPrivacyAgreed(data: Any) {
        initInitializers()
        // Unregistering after init means a repeated "privacy_agree" event cannot run the
        // initializers again.
        EventBus.getDefault().unregister(this)
    }

    override fun onTerminate() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        super.onTerminate()
    }

}
