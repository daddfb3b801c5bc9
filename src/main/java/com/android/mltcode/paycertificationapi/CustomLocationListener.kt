package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.location.CustomLocation

/** Told of each phone location fix ([onLocationChange], by default [onLocation]) and of failures. */
interface CustomLocationListener {
    fun onLocationChange(location: CustomLocation) = onLocation(location)

    fun onLocation(location: CustomLocation) {}

    fun onError(message: String) {}
}

interface LocationChangeListener : CustomLocationListener

interface PhoneLocationListener : CustomLocationListener

interface PhoneLocationCallback : CustomLocationListener
