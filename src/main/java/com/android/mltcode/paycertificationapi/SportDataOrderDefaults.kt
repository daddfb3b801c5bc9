/*
 * Changes the given order in place when the current session's mode fails the validity check, and
 * returns that same object.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.ui.sport.SportDataType
import com.telnevio.smartv3.ui.sport.SportSession

fun applyDefaults(mSportDataOrder: SportDataOrder): SportDataOrder {
    if (!SportModeChecker.isValidMode(SportSession.current().mMode)) {
        // Only TIME and DISTANCE are changed; every other entry keeps its value.
        mSportDataOrder.order[SportDataType.TIME] = 1
        mSportDataOrder.order[SportDataType.DISTANCE] = 0
    }
    return mSportDataOrder
}
