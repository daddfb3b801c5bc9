package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.component.BleCache

/** Which watch-face editor a watch takes. */
object WatchFaceSettings {
    /** The newer custom editor (WatchFaceCustomActivity) needs a watch that takes watch faces of the second kind. */
    fun isWatchFaceCustomEnabled(): Boolean = BleCache.mSupportWatchface2 == 1
}
