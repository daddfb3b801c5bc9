package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.valrevia.smable3.component.BleCache

/** Whether the bound watch says it supports WA. */
fun DeviceCapabilities.isWhatsAppSupported(): Boolean = BleCache.mSupportWhatsApp == 1
