/*
 * Tracks in a single instance whether Bluetooth SCO audio is connected, from the system's SCO
 * state broadcasts, and uses that to decide whether stopping a recording must also stop SCO. init
 * supplies the AudioManager and registerSCOReceiver starts the tracking. Until both have run,
 * stopRecording does nothing.
 */
package com.telnevio.smartv3.biz.voice

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.telnevio.smartv3.model.AITranslation

/**
 * Recording through the phone, over the earphone's Bluetooth SCO link when one is up: follows the SCO
 * audio state and stops the link when recording stops.
 */
class RecordingManager private constructor() {
    interface OnRecordingCallback {
        fun onRecordResult(result: AITranslation?)
        fun onRecordResultError(error: String)
        fun onBeforeRecording()
        fun onStartRecording()
        fun onStopRecording()
    }

    private var audioManager: AudioManager? = null
    var isScoConnected = false
        private set

    private val scoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED)
            // A missing extra counts as disconnected. Any state other than connected, such as
            // connecting or an error, clears the flag.
            isScoConnected = state == AudioManager.SCO_AUDIO_STATE_CONNECTED
        }
    }

    fun init(app: Application) {
        audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun registerSCOReceiver(app: Application) {
        app.registerReceiver(scoReceiver, IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
    }

    fun stopRecording() {
        if (isScoConnected) audioManager?.stopBluetoothSco()
    }

    fun closeBluetooth() = stopRecording()

    companion object {
        val instance by lazy { RecordingManager() }

        // Renamed for the JVM because the getter of the instance property already takes the name
        // getInstance; Java callers use instanceOf.
        @JvmName("instanceOf")
        fun getInstance() = instance
    }
}
