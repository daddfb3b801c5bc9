/*
 * Declares the callbacks an earphone connection hands its parsed replies and reports to, each with
 * the device it came from and a status, payload or setting type. Every method has an empty body,
 * so an implementation overrides only the replies it needs, and a callback added later does not
 * break existing implementations.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.connector.ConnectionState
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus
import com.telnevio.device.devices.abmate.payload.AbMateAncMode
import com.telnevio.device.devices.abmate.payload.AbMateDeviceInfoPayload
import com.telnevio.device.devices.abmate.payload.AbMateDynamicBassType
import com.telnevio.device.devices.abmate.payload.AbMateKeySettingsType
import com.telnevio.device.devices.abmate.payload.AbMateMultipointType
import com.telnevio.device.devices.abmate.payload.AbMateMusicControlType

/** Hears what an [AbMateSppDevice] reports, on the main thread; each method defaults to nothing. */
interface DeviceListener : DeviceEvent<ByteArray> {
    /**
     * The only callback about the link itself rather than a reply, so it is where a listener
     * learns the device connected or dropped.
     */
    fun onConnectionStateChanged(device: AbMateSppDevice, state: ConnectionState) {}
    fun onWorkMode(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onInEarDetect(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    /**
     * This and onReportDeviceInfo carry the same payload type, so code that wants device info
     * however it arrives must override both.
     */
    fun onGetDeviceInfo(device: AbMateSppDevice, payload: AbMateDeviceInfoPayload) {}
    fun onAutoAnswer(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onLed(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onTransparencyLevel(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onReportDeviceInfo(device: AbMateSppDevice, payload: AbMateDeviceInfoPayload) {}
    fun onAncLevel(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onFactoryReset(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onBtName(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onVoiceRecognition(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    /**
     * The few callbacks with a type or mode beside the status serve several settings at once, so
     * implementations branch on that argument.
     */
    fun onMusicControl(device: AbMateSppDevice, type: AbMateMusicControlType, status: AbMateMessageStatus) {}
    fun onKeySettings(device: AbMateSppDevice, type: AbMateKeySettingsType, status: AbMateMessageStatus) {}
    fun onMultipoint(device: AbMateSppDevice, mode: AbMateMultipointType, status: AbMateMessageStatus) {}
    fun onFindDevice(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onAncMode(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onTimedPowerOff(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onAnc(device: AbMateSppDevice, mode: AbMateAncMode, status: AbMateMessageStatus) {}
    fun onClearPairing(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onEqSettings(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onDynamicBass(device: AbMateSppDevice, type: AbMateDynamicBassType, status: AbMateMessageStatus) {}
    fun onPromptTone(device: AbMateSppDevice, status: AbMateMessageStatus) {}
    fun onSound3d(device: AbMateSppDevice, status: AbMateMessageStatus) {}
}
