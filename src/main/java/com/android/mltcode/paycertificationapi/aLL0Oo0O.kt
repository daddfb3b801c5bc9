package com.android.mltcode.paycertificationapi

/**
 * The app's [EventBus] under the renamed names the team join and live sport screens use:
 * `aLaOoLoao()` is its default instance, `a0OaOol` and `LLoa0Lo0l` register and unregister.
 */
class aLL0Oo0O private constructor(private val bus: EventBus) {
    fun a0OaOol(target: Any) = bus.register(target)

    fun LLoa0Lo0l(target: Any) = bus.unregister(target)

    companion object {
        @JvmStatic
        fun aLaOoLoao() = aLL0Oo0O(EventBus.getDefault())
    }
}

/** [Subscribe] under its renamed name. */
typealias qd6 = Subscribe
