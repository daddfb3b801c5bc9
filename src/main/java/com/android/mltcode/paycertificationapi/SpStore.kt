package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils

/**
 * Each property is a separate named store, so a key written to one is not visible in the others.
 * The files call each store both as a property and through its getter (getDeveloperSp()).
 */
object SpStore {
    @get:JvmName("defaultSpStore")
    val defaultSp: SPUtils = SPUtils.getInstance()

    fun getDefaultSp(): SPUtils = defaultSp

    fun getPreferences(): SPUtils = defaultSp

    @get:JvmName("deviceSpStore")
    val deviceSp: SPUtils = SPUtils.getInstance("device")

    fun getDeviceSp(): SPUtils = deviceSp

    @get:JvmName("userSpStore")
    val userSp: SPUtils = SPUtils.getInstance("user")

    fun getUserSp(): SPUtils = userSp

    @get:JvmName("developerSpStore")
    val developerSp: SPUtils = SPUtils.getInstance("developer")

    fun getDeveloperSp(): SPUtils = developerSp

    /** The developer tools' store under the name they call it. */
    fun prefs(): SPUtils = developerSp

    @get:JvmName("objectEditorSpStore")
    val objectEditorSp: SPUtils = SPUtils.getInstance("object_editor")

    fun getObjectEditorSp(): SPUtils = objectEditorSp

    val onSaveDataSp: SPUtils = SPUtils.getInstance("onSaveData")

    /** The same stores, as the files reach them through PrefsHolder.PreferenceHolder. */
    val PreferenceHolder: SpStore
        get() = this

    /** The store of the server's app configuration (AppConfigInfo). */
    fun getAppConfigSp(): SPUtils = SPUtils.getInstance("app_config")

    fun getSpUtils(): SPUtils = defaultSp
}

/** The same stores under the other name some files use. */
typealias PrefsHolder = SpStore
