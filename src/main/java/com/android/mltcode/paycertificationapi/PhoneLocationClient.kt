package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.location.CustomLocation

/**
 * Follows the phone's location through LocationManager (GPS and network providers) and hands each
 * fix, WGS-84, to its listener until [stop].
 */
class PhoneLocationClient(private val listener: CustomLocationListener) {
    /** A listener that only wants the fixes. */
    interface LocationListener : CustomLocationListener {
        fun onLocationChanged(location: CustomLocation)

        override fun onLocation(location: CustomLocation) = onLocationChanged(location)
    }

    private val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val updates = android.location.LocationListener { deliver(it) }
    private var started = false

    /**
     * Starts following the location. Without the location permission nothing starts: [tipRes]
     * (why the location is wanted) is shown and the listener gets an error.
     */
    @SuppressLint("MissingPermission")
    fun start(tipRes: Int, force: Boolean) {
        if (!hasLocationPermission()) {
            if (tipRes != 0) ToastUtils.showShort(tipRes)
            listener.onError("location permission not granted")
            return
        }
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { runCatching { manager.isProviderEnabled(it) }.getOrDefault(false) }
        if (providers.isEmpty()) {
            listener.onError("location service disabled")
            return
        }
        started = true
        providers.forEach { manager.requestLocationUpdates(it, 1000L, 0f, updates, Looper.getMainLooper()) }
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { deliver(it) }
    }

    /** Fine or coarse location is enough for a fix; background location is not asked for. */
    private fun hasLocationPermission(): Boolean = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED }

    fun show(tipRes: Int, force: Boolean) = start(tipRes, force)

    fun showHint(tipRes: Int, force: Boolean) = start(tipRes, force)

    fun showLocationTip(tipRes: Int, force: Boolean) = start(tipRes, force)

    fun cancel() = stop()

    fun stop() {
        if (!started) return
        started = false
        manager.removeUpdates(updates)
    }

    private fun deliver(location: Location) {
        if (!started) return
        listener.onLocationChange(
            CustomLocation(
                location.latitude,
                location.longitude,
                if (location.hasAltitude()) location.altitude else Double.MIN_VALUE,
                location.speed,
                0,
                location.time,
            )
        )
    }
}

object PhoneLocationClientFactory {
    fun create(listener: CustomLocationListener): PhoneLocationClient? = PhoneLocationClient(listener)
}
