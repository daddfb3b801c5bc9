package com.telnevio.smartv3.util

import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.Fragment

/** Whether the phone's location service is on (a BLE scan needs it on older Android). */
fun Context.isLocationEnabled(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

fun Context.isLocationServiceEnabled(): Boolean = isLocationEnabled()

fun Fragment.isLocationEnabled(): Boolean = requireContext().isLocationEnabled()
