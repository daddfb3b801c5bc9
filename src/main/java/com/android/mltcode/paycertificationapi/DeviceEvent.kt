package com.android.mltcode.paycertificationapi

/** Anything registered on a [BaseDevice] to hear from it; [DeviceListener] is the earphone's. */
interface DeviceEvent<T>
