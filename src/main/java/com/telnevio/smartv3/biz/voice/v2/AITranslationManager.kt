package com.telnevio.smartv3.biz.voice.v2

import android.app.Application
import com.valrevia.smable3.entity.BleRecordPacket

/** The languages of the watch's translation session, as its start packet sets them (the watch's language codes). */
object AITranslationManager {
    private var app: Application? = null
    var fromLanguage = 0
        private set
    var toLanguage = 0
        private set

    fun init(app: Application) {
        this.app = app
    }

    fun setTranslationLanguage(packet: BleRecordPacket) {
        fromLanguage = packet.mLanguage
        toLanguage = packet.mToLanguage
    }
}
