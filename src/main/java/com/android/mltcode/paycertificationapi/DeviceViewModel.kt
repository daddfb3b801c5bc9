package com.android.mltcode.paycertificationapi

/**
 * Holds the device as mDevice for subclasses; lifecycle behaviour comes from LifecycleObject.
 */
open class DeviceViewModel<T>(val mDevice: BaseDevice<T>) : LifecycleObject()
