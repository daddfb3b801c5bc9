package com.brinomex.androidbase.extension

/** How a permission request ended. */
enum class PermissionStatus {
    GRANTED,
    DENIED,
    DENIED_FOREVER,
}
