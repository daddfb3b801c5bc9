/*
 * Drives an AbMateSppDevice, registered through DeviceRegistry, against the earphone started by
 * StandInEarphoneSpp. It sets the ANC mode, a key function and dynamic bass, then sends a
 * device-info query and checks both the listener replies and the values read back. The listener
 * appends each reply to heard in arrival order and stores a device-info payload in info once it
 * carries an ANC_MODE item. The test starts the earphone and initialises the registry before
 * adding the device, and sends nothing until the connector reports CONNECTED.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.telnevio.device.connector.ConnectionState
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus
import com.telnevio.device.devices.abmate.payload.AbMateAncMode
import com.telnevio.device.devices.abmate.payload.AbMateDeviceInfoPayload
import com.telnevio.device.devices.abmate.payload.AbMateDeviceInfoType
import com.telnevio.device.devices.abmate.payload.AbMateDynamicBassType
import com.telnevio.device.devices.abmate.payload.AbMateKeyFunction
import com.telnevio.device.devices.abmate.payload.AbMateKeySettings
import com.telnevio.device.devices.abmate.payload.AbMateKeySettingsType
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.earphone.StandInEarphone
import com.telnevio.standin.earphone.StandInEarphoneSpp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbMateSppDeviceTest {

    @Test
    fun ancKeyAndBassSettingsSetOverSppAreReadBack() {
        StandInEarphoneSpp.start()
        DeviceRegistry.init(RuntimeEnvironment.getApplication())
        val device = AbMateSppDevice(StandInEarphone.NAME, StandInEarphone.ADDRESS)
        val heard = mutableListOf<Any>()
        var info: AbMateDeviceInfoPayload? = null
        // onAncMode records its status, while the key and bass callbacks record their type, so
        // heard shows both which requests answered and in what order.
        device.addCallback(object : DeviceListener {
            override fun onAncMode(device: AbMateSppDevice, status: AbMateMessageStatus) { heard += status }
            override fun onKeySettings(device: AbMateSppDevice, type: AbMateKeySettingsType, status: AbMateMessageStatus) { heard += type }
            override fun onDynamicBass(device: AbMateSppDevice, type: AbMateDynamicBassType, status: AbMateMessageStatus) { heard += type }
            // Device-info payloads without an ANC_MODE item are ignored, so info stays null until
            // a reply to the query below arrives.
            override fun onGetDeviceInfo(device: AbMateSppDevice, payload: AbMateDeviceInfoPayload) {
                if (payload.mItems.any { it.type == AbMateDeviceInfoType.ANC_MODE }) info = payload
            }
        })
        DeviceRegistry.addDevice(device)
        waitFor { device.connector.connectionState == ConnectionState.CONNECTED }

        // Four setting requests are sent in order: ANC, then the key, then the bass switch, then
        // the bass level.
        device.sendRequest(AbMatePayloadAncModeRequest(AbMateAncMode.NOISE_CANCELLATION))
        device.sendRequest(KeySettingsPayload(AbMateKeySettingsType.LEFT_DOUBLE, AbMateKeyFunction.NEXT))
        device.sendRequest(DynamicBassPayload(AbMateDynamicBassType.SWITCH, enabled = true))
        device.sendRequest(DynamicBassPayload(AbMateDynamicBassType.LEVEL, level = 3))
        // The assertions below expect all four requested items in the one payload stored in info.
        device.sendRequest(AbMateDeviceInfoRequest(AbMateDeviceInfoType.ANC_MODE, AbMateDeviceInfoType.KEY_SETTINGS,
            AbMateDeviceInfoType.DYNAMIC_BASS, AbMateDeviceInfoType.DYNAMIC_BASS_LEVEL))
        // heard is checked only once info is set, so the test expects all four setting replies to
        // come before the info reply.
        waitFor { info != null }

        // The list has one entry per setting request, in send order: SUCCESS from the ANC reply,
        // then LEFT_DOUBLE, SWITCH and LEVEL.
        assertEquals(listOf(AbMateMessageStatus.SUCCESS, AbMateKeySettingsType.LEFT_DOUBLE,
            AbMateDynamicBassType.SWITCH, AbMateDynamicBassType.LEVEL), heard)
        val payload = info!!
        // The ANC item is read as an Int, so the mode's value is converted with toInt before
        // comparing.
        assertEquals(AbMateAncMode.NOISE_CANCELLATION.mode.toInt(), payload.findItemValue<Int>(AbMateDeviceInfoType.ANC_MODE))
        assertEquals(AbMateKeyFunction.NEXT,
            payload.findItemValue<AbMateKeySettings>(AbMateDeviceInfoType.KEY_SETTINGS)!!.mLeftDouble)
        assertEquals(true, payload.findItemValue<Boolean>(AbMateDeviceInfoType.DYNAMIC_BASS))
        assertEquals(3, payload.findItemValue<Int>(AbMateDeviceInfoType.DYNAMIC_BASS_LEVEL))
        DeviceRegistry.removeDevice(device.name, device.deviceId)
    }
}
