package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils

/**
 * Each property is a separate named store, so a key written to one is not visible in the others.
 */
object SpStore {
    val defaultSp: SPUtils = SPUtils.getInstance()

    val deviceSp: SPUtils = SPUtils.getInstance("device")

    val userSp: SPUtils = SPUtils.getInstance("user")

    val developerSp: SPUtils = SPUtils.getInstance("developer")

    val objectEditorSp: SPUtils = SPUtils.getInstance("object_editor")

    val onSaveDataSp: SPUtils = SPUtils.getInstance("onSaveData")
}
