package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.BaseApp

/** Whether one of the app's activities is started, as the app's [AppLifecycleCallbacks] count them. */
object AppForeground {
    fun isForeground(): Boolean = (Utils.getApp() as? BaseApp)?.lifecycleCallbacks?.isForeground == true
}
