package com.android.mltcode.paycertificationapi

/** Posts a tagged event (with no data) that tells another screen or row to redraw, such as "sos_screen". */
fun postScreen(tag: String) = postEvent(tag)

object EventBusHelper {
    fun post(tag: String) = postEvent(tag)
}
