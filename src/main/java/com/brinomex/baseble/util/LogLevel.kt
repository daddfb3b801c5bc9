package com.brinomex.baseble.util

/** The level of a BLE log line, as android.util.Log names them. */
enum class LogLevel {
    V, D, I, W, E
}
