package com.telnevio.smartv3.ui.device.watchface

import android.app.Activity
import android.content.Context
import com.android.mltcode.paycertificationapi.WatchFaceRenderer
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.getWatchFaceElementColors
import com.telnevio.smartv3.model.getWatchFaceElementPointers
import com.telnevio.smartv3.model.getWatchFaceElementScales
import com.valrevia.smable3.component.BleCache

/**
 * The video watch face of the connected watch: the size of its custom faces (round when square),
 * shown on the screen's R.id.customizeDialBg, with the custom faces' elements and colours.
 */
class CustomWatchFace private constructor(activity: Activity, context: Context, size: Pair<Int, Int>) : WatchFaceRenderer(
    size.first, size.second, 20f, size.first == size.second, activity.findViewById(R.id.customizeDialBg),
    getWatchFaceElementPointers(BleCache.mDeviceInfo!!).map { it.resId },
    getWatchFaceElementScales(BleCache.mDeviceInfo!!, size.first == size.second).map { it.resId },
    getWatchFaceElementColors(context).map { it.secondaryId }
) {
    constructor(activity: Activity, context: Context) : this(activity, context, watchFaceSize(BleCache.mPrototype))
}
