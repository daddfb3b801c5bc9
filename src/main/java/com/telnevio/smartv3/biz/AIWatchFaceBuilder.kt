package com.telnevio.smartv3.biz

import android.content.Context
import com.android.mltcode.paycertificationapi.WatchFaceBuilder

/** The AI watch face: a picture as the background of a 240 x 240 face, the time drawn by the watch. */
class AIWatchFaceBuilder(context: Context) : WatchFaceBuilder(240, 240)
