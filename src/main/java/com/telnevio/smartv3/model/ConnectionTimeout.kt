package com.telnevio.smartv3.model

import com.blankj.utilcode.util.SPUtils

private const val KEY_CONNECTION_TIMEOUT_TIME = "connection_timeout_time"

/** Keeps when the watch last failed to connect within its time (milliseconds since the epoch). */
fun putConnectionTimeoutTime(time: Long = System.currentTimeMillis()) {
    SPUtils.getInstance().put(KEY_CONNECTION_TIMEOUT_TIME, time)
}
