package com.android.mltcode.paycertificationapi

/**
 * Holds the device for subclasses; lifecycle behaviour comes from LifecycleObject.
 */
open class DeviceViewModel<T>(val device: BaseDevice<T>) : LifecycleObject()
