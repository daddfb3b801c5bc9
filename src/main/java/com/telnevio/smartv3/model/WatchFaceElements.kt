package com.telnevio.smartv3.model

import android.content.Context
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.dial.DialCustomizeActivity
import com.valrevia.smable3.entity.BleDeviceInfo

/** An element a custom watch face can show: its image. */
data class WatchFaceElement(val resId: Int)

/** A colour the face's time and controls can take (a colour value). */
data class WatchFaceElementColor(val secondaryId: Int)

/** The watch hands the watch draws. */
fun getWatchFaceElementPointers(info: BleDeviceInfo): List<WatchFaceElement> =
    listOf(WatchFaceElement(R.drawable.watchface_pointer_0), WatchFaceElement(R.drawable.watchface_pointer_1))

/** The dial scale for a round or a rectangular face. */
fun getWatchFaceElementScales(info: BleDeviceInfo, isCircle: Boolean): List<WatchFaceElement> =
    listOf(WatchFaceElement(if (isCircle) R.drawable.watchface_scale_round else R.drawable.watchface_scale_square))

/** The custom watch faces' colours, named by R.array.dial_custom_color_names. */
fun getWatchFaceElementColors(context: Context): List<WatchFaceElementColor> =
    DialCustomizeActivity.COLORS.map { WatchFaceElementColor(it) }

/** The digital time in each of the colours, in their order. */
fun getWatchFaceElementDigitalTimes(): List<WatchFaceElement> = listOf(
    R.drawable.watchface_time_0, R.drawable.watchface_time_1, R.drawable.watchface_time_2,
    R.drawable.watchface_time_3, R.drawable.watchface_time_4
).map { WatchFaceElement(it) }
