package com.telnevio.device

/** Where a device object is in its life: made, or released for good. */
enum class LifecycleState {
    NONE,
    CREATED,
    RELEASED
}
