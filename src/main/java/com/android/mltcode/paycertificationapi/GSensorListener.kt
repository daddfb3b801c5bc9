/*
 * Implements the library's game sensor callbacks. Each call is logged, and the open, close and
 * end-of-game events are forwarded to the connected device as GAME_CONTROL update commands, each
 * with its own code. Opening marks the GameStoreManager session active and records the region mode
 * before it sends. Ending the game clears the session flag. Closing the sensor changes no session
 * state.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleGameControl
import com.tenmeter.smlibrary.listener.IGameGSensor

/**
 * 桥接 SMLibrary callback →BLE 命令发送
 */
class GSensorListener : IGameGSensor {
    override fun openGSensor(model: Int) {

        BleLogger.debug("GameStoreManager openGSensor -> $model")
        GameStoreManager.setSessionActive(true)
        GameStoreManager.setRegionMode(model)
        BleConnector.sendObject(
            BleKey.GAME_CONTROL,
            BleKeyFlag.UPDATE,
            BleGameControl(5),
        )
    }

    override fun closeGSensor(model: Int) {
        BleLogger.debug("GameStoreManager closeGSensor -> $model")
        BleConnector.sendObject(
            BleKey.GAME_CONTROL,
            BleKeyFlag.UPDATE,
            BleGameControl(6),
        )
    }

    override fun closeGame() {
        BleLogger.debug("GameStoreManager closeGame")
        GameStoreManager.setSessionActive(false)
        BleConnector.sendObject(
            BleKey.GAME_CONTROL,
            BleKeyFlag.UPDATE,
            BleGameControl(4),
        )
    }

    /**
     * Virtual key presses are only logged; nothing is sent to the device.
     */
    override fun jsVirtualKeys(key: Int) {
        BleLogger.debug("GameStoreManager jsVirtualKeys -> $key")
    }
}
