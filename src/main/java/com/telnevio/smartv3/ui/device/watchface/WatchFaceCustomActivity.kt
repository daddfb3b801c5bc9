package com.telnevio.smartv3.ui.device.watchface

import com.telnevio.smartv3.ui.device.dial.DialCustomizeActivity
import com.valrevia.smable3.component.BleCache

/**
 * The custom watch-face editor of the type-99 prototypes; its size is that of the editor the
 * prototype falls back to when custom faces are off (DeviceCapabilities.openWatchFaceEditor).
 */
class WatchFaceCustomActivity : DialCustomizeActivity(240) {
    private val mSize = watchFaceSize(BleCache.mPrototype)
    override val dialWidth: Int get() = mSize.first
    override val dialHeight: Int get() = mSize.second
}

/** The custom faces' width and height on a watch of [prototype]. */
fun watchFaceSize(prototype: String): Pair<Int, Int> = when (prototype) {
    "JX621D", "P4", "P5", "F36" -> 240 to 296
    "UB6Pro", "AM08" -> 410 to 502
    "K18" -> 320 to 320
    "R16" -> 412 to 412
    "A7", "A8", "FT5", "F13B" -> 240 to 286
    "F35", "A8_Ultra_Pro", "F12Pro" -> 320 to 386
    "AM22", "AM05", "AM23Pro" -> 466 to 466
    else -> 240 to 240
}
