package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object ReceiverRegistrar {

    /**
     * On API 34 and later the flags argument is passed through; older versions use the
     * two-argument overload and ignore flags. When no flags are given, 4 is used.
     */
    @SuppressLint("WrongConstant", "UnspecifiedRegisterReceiverFlag")
    fun registerReceiver(context: Context, mReceiver: BroadcastReceiver, filter: IntentFilter, flags: Int = 4) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(mReceiver, filter, flags)
        } else {
            context.registerReceiver(mReceiver, filter)
        }
    }
}
