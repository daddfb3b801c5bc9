/*
 * Holds a lifecycle state that is CREATED after construction and RELEASED after release; reset and
 * release forward to their hooks.
 */
package com.android.mltcode.paycertificationapi

import androidx.annotation.CallSuper
import com.telnevio.device.LifecycleState

open class LifecycleObject {

    var lifecycleState = LifecycleState.NONE

    init {
        lifecycleState = LifecycleState.CREATED
    }

    @CallSuper
    open fun onCreate() {

    }

    open fun reset() {
        onReset()
    }

    @CallSuper
    open fun onReset() {
    }

    @CallSuper
    open fun onRelease() {
        lifecycleState = LifecycleState.RELEASED
    }

    @CallSuper
    open fun release() {
        onRelease()
        // Set again after the hook, so an override that skips super still ends RELEASED.
        lifecycleState = LifecycleState.RELEASED
    }
}
