/*
 * Starts an AGPS sync once location reports back. A fix adds latitude and longitude to the request
 * string, while an error sends the request without a position, and location is cancelled in both
 * cases.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.CustomLocationListener
import com.telnevio.smartv3.location.CustomLocation

class LocationListener : CustomLocationListener {
    override fun onLocationChange(location: CustomLocation) {
        BleLogger.debug("AGPS location onLocationChange ${location.latitude},${location.longitude}")
        // Altitude is always sent as 0, whatever the fix holds.
        AGPSInitializer.startAgpsSync("user=agps@account.example;pwd=PASSWORD_PLACEHOLDER;cmd=full;lat=${location.latitude};lon=${location.longitude};alt=0;")
        AGPSInitializer.cancelLocation()
    }

    override fun onError(errorMsg: String) {
        BleLogger.debug("AGPS location onError ")
        AGPSInitializer.startAgpsSync("user=agps@account.example;pwd=PASSWORD_PLACEHOLDER;cmd=full;")
        AGPSInitializer.cancelLocation()
    }
}
