package com.telnevio.smartv3.model

import com.google.gson.Gson

/** What the watch has beside its firmware: its UI pack and its language pack ("version.code"). */
data class DeviceExtra(
    var uiPackVersion: String = "",
    var languagePackVersion: String = "",
) {
    fun toJson(): String = Gson().toJson(this)
}
