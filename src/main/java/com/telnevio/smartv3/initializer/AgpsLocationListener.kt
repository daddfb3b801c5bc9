/*
 * Takes location fixes for AGPS, hands the first fix that has an altitude to BleInitializer as a
 * prerequisite and then stops location updates; an error also stops them.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.LocationChangeListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.location.CustomLocation
import com.valrevia.smable3.entity.BleAgpsPrerequisite

class AgpsLocationListener : LocationChangeListener {

    override fun onLocationChange(location: CustomLocation) {
        LogUtils.d("agpsLocationClient onLocationChange longitude: ${location.longitude}, latitude: ${location.latitude}, altitude: ${location.altitude}")
        // Ignore locations that carry no altitude value
        if (location.altitude == Double.MIN_VALUE){
            return
        }
        // Coordinates narrow to Float and the altitude truncates toward zero, so an altitude of
        // 12.9 becomes 12.
        BleInitializer.setAgpsPrerequisite(BleAgpsPrerequisite(
                location.longitude.toFloat(),
                location.latitude.toFloat(),
                location.altitude.toInt()))
        BleInitializer.stopAgpsLocation()
    }

    override fun onError(message: String) {
        LogUtils.d("agpsLocationClient onError ")
        // Stopping here means this listener sets no prerequisite for that run.
        BleInitializer.stopAgpsLocation()
    }
}
